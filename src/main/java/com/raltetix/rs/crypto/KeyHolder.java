package com.raltetix.rs.crypto;

import javax.crypto.SecretKey;

/**
 * Holds the key that CipherWrapper.init reads when it runs.
 */
public final class KeyHolder {
	private SecretKey key;
	
	public final void setKey(final SecretKey key) {
		this.key = key;
	}
	
	public final SecretKey getKey() {
		return this.key;
	}
}
