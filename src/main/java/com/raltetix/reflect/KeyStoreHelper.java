package com.raltetix.reflect;

/**
 * Codes of the platform's hidden android.security.KeyStore.
 */
public final class KeyStoreHelper {

	/** KeyStore.test() gives this when the key store is unlocked and works. */
	public static final int noErrorCode = 1;

	private KeyStoreHelper() {
	}
}
