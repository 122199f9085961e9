package com.raltetix.rs.util;

/**
 * Sets up StringCipher's ciphers. The keys are hidden from a reader, so no cipher is set up and
 * StringCipher's helpers pass their argument through unchanged.
 */
public final class CipherInitializer {

	public CipherInitializer(StringCipher cipher) {
	}

	public static void initCiphers() {
	}
}
