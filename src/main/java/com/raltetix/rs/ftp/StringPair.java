package com.raltetix.rs.ftp;

/**
 * Plain key and value pair of strings.
 */
public final class StringPair {
	String key;
	String value;

	public StringPair(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
