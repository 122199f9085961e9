/*
 * Writes and reads a fixed five-byte record: a type byte that defaults to 2, then the int value
 * through ByteUtils; readFrom is the decode path, since readBounded does nothing.
 */
package com.raltetix.rs.core.io;

import com.raltetix.rs.util.ByteUtils;

public final class IdMessage  implements Message2{
	public int value = 0;
    public byte type = (byte)2;
    
	@Override
	public  void writeTo(byte[]  data, int offset) {
		System.arraycopy(new byte[]{this.type}, 0, data, offset, 1);
		System.arraycopy(ByteUtils.intToBytesLE(this.value), 0, data, offset + 1, 4);
	}
	
	@Override
	public  void readFrom(byte[] data, int offset) {
		type = data[offset];
		byte[] valueBytes = new byte[4];
		System.arraycopy(data, offset + 1, valueBytes, 0, 4);
		value = ByteUtils.readIntLE(valueBytes);
	}

	@Override
	public void readBounded(byte[] data, int offset, int length) {
	}

	@Override
	public int getSize() {
		return 5;
	}


}
