/*
 * Exposes static encrypt and decrypt entry points that forward each string to helper classes. Both
 * are synchronized on the class, so only one call runs at a time across all threads. Checked
 * exceptions from the helpers propagate unchanged to the caller.
 */
package com.raltetix.rs.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class StringCipher {
	
	/**
	 * Runs ConstantsLoader.initConstants, then passes this instance to a new CipherInitializer,
	 * then calls CipherInitializer.initCiphers, in that order.
	 */
	public StringCipher() {
		ConstantsLoader.initConstants();
		new CipherInitializer(this);
		CipherInitializer.initCiphers();
	}

	public synchronized static String encrypt(String str) throws UnsupportedEncodingException, 
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, 
			BadPaddingException, IllegalBlockSizeException, 
			NoSuchPaddingException
	{
		
		return StringDecryptor.decrypt(str);
	}


	public synchronized static String decrypt(String str) throws IOException, 
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, 
			BadPaddingException, IllegalBlockSizeException, 
			NoSuchPaddingException
	{
		return StringEncryptor.encrypt (str);
	}
	
}
