/*
 * Encodes and decodes a type byte, a four-byte length and a payload kept in a reusable buffer that
 * starts at 1024 × 200 = 204800 bytes; readBounded is the decode path, since readFrom does
 * nothing.
 */
package com.raltetix.rs.core.io;

import com.raltetix.rs.util.ByteUtils;

public final class BufferedDataMessage implements Message2 {
	public int length;
	public byte type;
	public byte[] buffer = new byte[1024 * 200];

	@Override
	public void writeTo(byte[] data, int offset) {
		data[offset] = type;
		System.arraycopy(ByteUtils.intToBytesLE(length), 0, data, offset + 1, 4);
		offset += 5;
		// Copies all of buffer, not just length bytes, matching the buffer.length + 5 that getSize
		// reports.
		if (buffer != null)
			System.arraycopy(buffer, 0, data, offset, buffer.length);
	}

	@Override
	public void readFrom(byte[] data, int offset) {
	}

	@Override
	public void readBounded(byte[] data, int offset, int sum) {
		type = data[offset];
		int position = offset + 1;

		if (position - offset < sum) {
			length =  ByteUtils.readIntLE(data, position);
			position += 4;
			// Needs sum above five and length bytes left in data after the header; otherwise
			// length is updated but buffer keeps its old contents.
			if (position - offset < sum && data.length >= position + length) {
				// the buffer only grows, it is reused for smaller payloads
				if (buffer.length < length) {
					buffer = new byte[length];
				}
				System.arraycopy(data, position, buffer, 0, length);
			}
		}
	}

	@Override
	public int getSize() {
		int size = 0;
		if (buffer != null)
			size = buffer.length;
		size += 5;
		return size;
	}

}
