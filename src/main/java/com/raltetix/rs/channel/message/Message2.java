/*
 * Base for messages that serialize themselves into a ByteBuffer, where size must report exactly
 * the bytes write puts. Each string goes out as a 4-byte length from putInt, then its UTF-8 bytes.
 */
package com.raltetix.rs.channel.message;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class Message2 {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	
	static void writeString(ByteBuffer byteBuffer, String str) {
		// Null and empty strings both write a length of 0 with no bytes, and stringSize counts
		// them as 4, so the two stay in step.
		if (TextUtils.isEmpty(str)) {
			writeInt(byteBuffer, 0);
		} else {
			byte[] buffer = str.getBytes(UTF8);
			writeInt(byteBuffer, buffer.length);
			byteBuffer.put(buffer);
		}
	}
	
	private static void writeInt(ByteBuffer byteBuffer, int value) {
		byteBuffer.putInt(value);
	}

	public abstract void write(ByteBuffer byteBuffer);

	public abstract int size();
	
	static int stringSize(String str) {
		return TextUtils.isEmpty(str) ? intSize() : str.getBytes(UTF8).length + intSize();
	}
	
	private static int intSize() {
		return 4;
	}
}
