/*
 * Decodes little-endian integers from a byte array, four bytes into an int and two bytes into a
 * value that is never negative.
 */
package com.raltetix.util;

public final class ByteReader {
	public static int readInt(byte[] b, int offset) {
		int result = 0x00;
		result |= b[offset + 3] & 0xFF;
		result = result << 8;
		result |= b[offset + 2] & 0xFF;
		result = result << 8;
		result |= b[offset + 1] & 0xFF;
		result = result << 8;
		result |= b[offset + 0] & 0xFF;
		return result;
	}

	/**
	 * Example: bytes 0x34, 0x12 at offset give 0x1234.
	 */
	public static int readShort(byte[] b, int offset) {
		int result = 0x00;
		result |= b[offset + 1] & 0xFF;
		result = result << 8;
		result |= b[offset + 0] & 0xFF;
		return result;
	}
}
