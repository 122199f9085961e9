package com.raltetix.rs.channel.message;

import java.nio.ByteBuffer;

/**
 * Write order defines the wire layout, and size mirrors it field by field: eleven int fields of 4
 * bytes each, plus seven strings each taking a 4-byte length and its UTF-8 bytes. Adding, removing
 * or reordering a field means changing both methods together.
 */
public final class ConnectionConfigMessage extends Message2 {
	public static final int MODE_FIRST = 1001;
	public static final int MODE_SECOND = 1002;
	
	public static final int FLAG_NONE = 0x00;
	public static final int FLAG_ONE = 0x01;
	public static final int FLAG_TWO = 0x02;
	public static final int FLAG_FOUR = 0x04;
	
	public int type;
	public String name;
	public String path;
	public String owner;
	public int width;
	public int height;
	public String title;
	public int titleType;
	public int y;
	public String label;
	public String description;
	public int count;
	public String note;
	public int flags;
	public int option1;
	public int option2;
	public int option3;
	public int option4;

	@Override
	public final void write(ByteBuffer byteBuffer) {
		byteBuffer.putInt(this.type);
		writeString(byteBuffer, this.name);
		writeString(byteBuffer, this.path);
        writeString(byteBuffer, this.owner);
        byteBuffer.putInt(this.width);
        byteBuffer.putInt(this.height);
        writeString(byteBuffer, this.title);
        byteBuffer.putInt(this.titleType);
        byteBuffer.putInt(this.y);
        writeString(byteBuffer, this.label);
        writeString(byteBuffer, this.description);
        byteBuffer.putInt(this.count);
        writeString(byteBuffer, this.note);
    	byteBuffer.putInt(this.flags);
        byteBuffer.putInt(this.option1);
        byteBuffer.putInt(this.option2);
        byteBuffer.putInt(this.option3);
        byteBuffer.putInt(this.option4);
	}

	@Override
	public final int size() {
		// With every string empty, the size is 11 * 4 + 7 * 4 = 72 bytes.
		return 
			4 + 
			super.stringSize(this.name) + 
			super.stringSize(this.path) + 
			super.stringSize(this.owner) + 
			4 + 
			4 + 
			super.stringSize(this.title) + 
			4 + 
			4 + 
			super.stringSize(this.label) + 
			super.stringSize(this.description) + 
			4 + 
			super.stringSize(this.note) + 
			4 + 
			4 + 
			4 + 
			4 + 
			4; 
	}
}
