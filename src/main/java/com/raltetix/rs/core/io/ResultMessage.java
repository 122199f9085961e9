/*
 * Fixed five-byte record of a one-byte result and an int value; reset zeroes both so an instance
 * can be reused.
 */
package com.raltetix.rs.core.io;

import com.raltetix.rs.util.ByteUtils;

public final class ResultMessage implements Message2 {

	public int result;
	public int value;

	public void reset() {
		result = 0;
		value = 0;
	}

	@Override
	public void writeTo(byte[] data, int offset) {
		// Only the low eight bits survive, so result 300 is written as 44, and readFrom always
		// yields 0 to 255.
		data[offset] = (byte) result;
		System.arraycopy(ByteUtils.intToBytesLE(this.value), 0, data, offset + 1, 4);
	}

	@Override
	public void readFrom(byte[] data, int offset) {
		result = data[offset] & 0xff;
		this.value = ByteUtils.readIntLE(data, offset + 1);
	}

	@Override
	public void readBounded(byte[] argData, int argOffset, int argLengthToRead) {
	}

	@Override
	public int getSize() {
		return 5;
	}
}
