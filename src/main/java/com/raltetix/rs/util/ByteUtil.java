package com.raltetix.rs.util;

import com.raltetix.util.ByteReader;

import java.nio.charset.Charset;

/**
 * Writes and reads the command packets of the screen and input engines: byte 0 holds the opcode,
 * the values follow from offset 1. Ints and shorts are little-endian like the rest of the wire
 * code; a string is its UTF-8 bytes ended by a 0 byte (a C string for the native side). Each
 * writer returns the offset after what it wrote, so writes chain.
 */
public final class ByteUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private ByteUtil() {
	}

	/**
	 * The little-endian int at offset.
	 */
	public static int readInt(byte[] data, int offset) {
		return ByteReader.readInt(data, offset);
	}

	/**
	 * Writes value as a little-endian int at offset; returns offset + 4.
	 */
	public static int writeInt(int value, byte[] data, int offset) {
		data[offset++] = (byte) value;
		data[offset++] = (byte) (value >> 8);
		data[offset++] = (byte) (value >> 16);
		data[offset++] = (byte) (value >> 24);
		return offset;
	}

	/**
	 * Writes the low 16 bits of value as a little-endian short at offset; returns offset + 2.
	 */
	public static int writeShort(int value, byte[] data, int offset) {
		data[offset++] = (byte) value;
		data[offset++] = (byte) (value >> 8);
		return offset;
	}

	/**
	 * Writes text as UTF-8 ended by a 0 byte at offset (null is written as the empty string);
	 * returns the offset after the 0 byte.
	 */
	public static int writeString(byte[] data, int offset, String text) {
		if (text != null) {
			byte[] bytes = text.getBytes(UTF8);
			System.arraycopy(bytes, 0, data, offset, bytes.length);
			offset += bytes.length;
		}
		data[offset++] = 0;
		return offset;
	}
}
