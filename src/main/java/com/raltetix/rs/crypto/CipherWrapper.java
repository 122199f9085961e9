package com.raltetix.rs.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds one Cipher; mode values 1 and 2 match Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE and are
 * passed to init as is.
 */
public final class CipherWrapper {
	private Cipher cipher;
	public int encryptMode;
	public int decryptMode;
	
	public CipherWrapper() {
		this.encryptMode = 1;
		this.decryptMode = 2;
	}
	
	/**
	 * When no cipher is set, this returns a new instance each call without storing it, so init and
	 * doFinal still need setCipher first.
	 */
	public final Cipher getCipher(final String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
		return (this.cipher == null) ? Cipher.getInstance(name) : this.cipher;
	}
	
	public final void setCipher(final Cipher cipher) {
		this.cipher = cipher;
	}
	
	/**
	 * Uses the cipher given to setCipher; the key comes from the holder at call time.
	 */
	public final void init(final int n, final KeyHolder keyHolder, final IvSpec ivSpec) throws InvalidAlgorithmParameterException, InvalidKeyException {
		this.cipher.init(n, keyHolder.getKey(), ivSpec);
	}
	
	public final byte[] doFinal(final byte[] array) throws BadPaddingException, IllegalBlockSizeException {
		return this.cipher.doFinal(array);
	}
}
