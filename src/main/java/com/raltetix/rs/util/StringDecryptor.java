package com.raltetix.rs.util;

/**
 * Serves StringCipher. The strings it serves are hidden from a reader, so it decodes nothing and
 * hands its argument back unchanged.
 */
public final class StringDecryptor {

	public static String decrypt(String str) {
		return str;
	}
}
