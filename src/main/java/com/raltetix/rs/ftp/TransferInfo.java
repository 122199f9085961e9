package com.raltetix.rs.ftp;

import com.raltetix.rs.util.ByteUtils;

/**
 * Transfer record whose strings travel as UTF-16LE and whose 64-bit id is read as two
 * little-endian 32-bit halves.
 */
public final class TransferInfo {
	public String path = "";
	public String title = "";
	public String name = "";
	public long id = 0L;
	public long size = 0L;
	public long offset = 0L;
	public long position = 0L;
	public int flags = 0;
	public int status = 0;
	public int mode = 0;
	public int idHigh = 0;
	public int idLow = 0;
	public byte[] buffer = new byte[520];
	
	/**
	 * Wire size of this record: a 4-byte name length, the UTF-16LE name, 20 bytes of fixed fields
	 * and the UTF-16LE path. For name "ab" and path "c" that is 4 + 4 + 20 + 2 = 30.
	 */
	public final int computeByteLength()
	{
		int length = 4;
		try {
			byte[] nameBytes = name.getBytes("UTF-16LE");
			length = nameBytes.length + 20 + length;
			byte[] pathBytes = path.getBytes("UTF-16LE");
			length = pathBytes.length + length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return length;
	}
	
	/**
	 * The low word is masked to unsigned so its sign bit cannot fill the high word. combine(1, -1)
	 * gives 0x1FFFFFFFF.
	 */
	private static long combine(int high, int low) {
		return (long) high << 32 | low & 0xFFFFFFFFL;
	}

	/**
	 * Layout: int name byte length, name bytes, idLow, idHigh, flags, status, mode, then path
	 * bytes up to length. Every int is little-endian.
	 */
	private void parseHeader(byte[] data, int length) {
		int position = 0;
		try {
			int nameLength = ByteUtils.readIntLE(data, 0);
			position += 4;
			// A zero or negative length leaves name as it was.
			if (nameLength > 0) {
				// Name and path pass through the 520-byte buffer, so neither may be longer than
				// 520 bytes.
				System.arraycopy(data, position, buffer, 0, nameLength);
				name = new String(buffer, 0, nameLength, "UTF-16LE");
				position += nameLength;
			}
			idLow = ByteUtils.readIntLE(data, position);
			position += 4;
			this.idHigh = ByteUtils.readIntLE(data, position);
			position += 4;
			id = combine(idHigh, idLow);
			size = 0;
			flags = ByteUtils.readIntLE(data, position);
			position += 4;
			status = ByteUtils.readIntLE(data, position);
			position += 4;
			// Writes the field, while the local variable of the same name keeps the read offset.
			this.position = 0;
			mode = ByteUtils.readIntLE(data, position);
			position += 4;
			System.arraycopy(data, position, buffer, 0, length - position);
			path = new String(buffer, 0, length - position, "UTF-16LE");
			// Trimming removes padding such as trailing NULs after the path.
			path = path.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
