/*
 * Frames one message as a 1-byte payload type, a 4-byte extra size, a 1-byte message id, then an
 * optional 4-byte data length and the data. extraSize counts the bytes after the 5-byte header,
 * and getTotalSize adds the 5 back. To read a frame, construct from a buffer holding the header,
 * then call readPayload on the buffer positioned just after it; messageId stays 0 until then.
 */
package com.raltetix.rs.channel.message;

import java.nio.ByteBuffer;

public final class Packet {
	private int payloadType;
	private int extraSize;
	
	private int messageId = 0;
	
	private byte[] payload = null;
	private int dataSize = 0;
	private int payloadOffset = 0;
	
	
	public Packet(ByteBuffer byteBuffer) {
		byte value = byteBuffer.get();
		// The & 0xff reads the byte as unsigned, so types 128 to 255 stay positive.
		this.payloadType = value & 0xff;
		this.extraSize = byteBuffer.getInt();
	}
	
	public Packet(int payloadType, int messageId) {
		this.payloadType = payloadType;
		// An extra size of 1 covers only the message id byte.
		this.extraSize = 1;
		this.messageId = messageId;
	}
	
	private Packet(int payloadType, int messageId, byte[] payload) {
		this(payloadType, messageId, payload, payload.length);
	}
	
	public Packet(int payloadType, int messageId, byte[] payload, int dataSize) {
		this(payloadType, messageId, payload, dataSize, 0);
	}
	
	public Packet(int payloadType, int messageId, byte[] payload, int dataSize, int offset) {
		this(payloadType, messageId);
		
		// Bad arguments are not rejected; the packet silently stays id-only. For example, a
		// 10-byte array with offset 4 and dataSize 8 needs 12 bytes, so it falls back.
		if ((payload == null) || (dataSize <= 0) || (offset < 0) || (payload.length < offset + dataSize)) {
			return;
		}

		// 1 id byte, 4 length bytes and the data: 10 data bytes give extraSize 15 and getTotalSize
		// 20.
		this.extraSize = 5 + dataSize;
		this.dataSize = dataSize;
		this.payload = payload;
		this.payloadOffset = offset;
	}
	
	public final ByteBuffer write(ByteBuffer byteBuffer) {
		byteBuffer.put((byte) this.payloadType);
		byteBuffer.putInt(this.extraSize);
    	// Only the low 8 bits of messageId are written, and readPayload reads them back as 0 to
    	// 255.
    	byteBuffer.put((byte) this.messageId);
    	
		if (this.dataSize > 0) {
			byteBuffer.putInt(this.dataSize);
			byteBuffer.put(this.payload, this.payloadOffset, this.dataSize);
		}
		return byteBuffer;
	}
	
	public final int getTotalSize() {
		return 5 + this.extraSize;
	}
	
	private void readHeader(ByteBuffer header) {
		this.payloadType = header.get() & 0xff;
		this.extraSize = header.getInt();
	}
	
	public final void readPayload(ByteBuffer byteBuffer) {
		this.messageId = byteBuffer.get() & 0xff;
		if (this.extraSize > 1) {
			this.dataSize = byteBuffer.getInt();
			// The length must equal extraSize - 5 and fit in the remaining bytes, so an
			// inconsistent or truncated frame fails before the array is allocated.
			if ((this.dataSize < 0) || (this.dataSize != this.extraSize - 5) || (this.dataSize > byteBuffer.remaining())) {
				throw sneakyThrow(new Exception("Invalid message data size :: " + toString()));
			}
			this.payload = new byte[this.dataSize];
			byteBuffer.get(this.payload);
		}
	}

	public final int getPayloadType() {
		return this.payloadType;
	}

	public final int getMessageId() {
		return this.messageId;
	}
	
	public final byte[] getPayload() {
		return this.payload;
	}
	
	public final int getDataSize() {
		return this.dataSize;
	}
	
	public final boolean hasExtra() {
		return this.extraSize > 0;
	}
	
	public final int getExtraSize() {
		return this.extraSize;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("RcMassage[");
		builder.append("PayloadType");
		builder.append(" = ");
		builder.append(this.payloadType);
		builder.append(", ");
		builder.append("ID");
		builder.append(" = ");
		builder.append(this.messageId);
		builder.append(", ");
		builder.append("ExtraSize");
		builder.append(" = ");
		builder.append(this.extraSize);
		builder.append(", ");
		builder.append("DataSize");
		builder.append(" = ");
		builder.append(this.dataSize);
		builder.append(']');
		return builder.toString();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The declared return type lets callers write throw sneakyThrow(...), so the compiler sees
		// that path end, while callers catching only RuntimeException will not catch it.
		throw (T) thrown;
	}
}
