/*
 * Uses the same type, length and payload layout as BufferedDataMessage, but readBounded allocates
 * a payload array of exactly length bytes on each read, and unsignedType keeps the type byte as 0
 * to 255.
 */
package com.raltetix.rs.core.io;

import com.raltetix.rs.util.ByteUtils;

public final class DataMessage implements Message2 {
	public int length;
	public byte type;
	public int unsignedType;
	public byte[] payload;

	@Override
	public void writeTo(byte[] data, int offset) {
		data[offset] = this.type;
		System.arraycopy(ByteUtils.intToBytesLE(this.length), 0, data, offset + 1, 4);
		offset += 5;

		if (this.payload != null)
			System.arraycopy(payload, 0, data, offset, this.payload.length);
	}
	
	@Override
	public void readFrom(byte[] data, int offset) {
	}

	@Override
	public void readBounded(byte data[], int offset, int sum) {
		this.type = data[offset];
		int position = offset + 1;
		
		// Masking undoes sign extension, so a type byte of -1 gives 255.
		unsignedType = type & 0xFF;

		if (position - offset < sum) {
			length = ByteUtils.readIntLE(data, position);
			position += 4;
			// With sum at most five, or too few bytes in data, payload keeps its earlier array and
			// getSize still counts it.
			if (position - offset < sum && data.length >= position + this.length) {
				payload = new byte[length];
				System.arraycopy(data, position, payload, 0, this.length);
			}
		}
	}

	@Override
	public int getSize() {
		int size = 0;
		if (payload != null) {
			size = payload.length;
		}
		size += 5;
		return size;
	}

}
