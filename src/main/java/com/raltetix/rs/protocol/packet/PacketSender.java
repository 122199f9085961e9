/*
 * Encodes each outgoing message as a little-endian byte buffer whose first byte is the message
 * type, then passes the buffer's entire backing array to the native RC45 object. Small fixed
 * messages get a fresh 5-byte buffer, while sendCode14 and sendCode12 write into a buffer the
 * caller supplies. One shared instance, made by PacketSenderHolder on first use, owns the RC45
 * object.
 */
package com.raltetix.rs.protocol.packet;

import com.raltetix.jni.RC45;
import com.raltetix.rs.channel.message.ConnectionConfigMessage;
import com.raltetix.rs.channel.message.Packet;
import com.raltetix.rs.channel.message.SessionInfoMessage;
import com.raltetix.util.RsupApplication;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * builds protocol packets and hands them to the native RC45 layer
 */
public final class PacketSender {
	
	//byte order of every packet buffer
	public static final ByteOrder BYTE_ORDER = ByteOrder.LITTLE_ENDIAN;
	
	private final RC45 rc45;
	
	private PacketSender() {
		rc45 = new RC45(RsupApplication.appContext);
	}
	
	//used by the holder class to create the single instance
	PacketSender(byte ignored) {
		this();
	}
	
	public static PacketSender getInstance() {
		return PacketSenderHolder.INSTANCE;
	}
	
	/**
	 * passes the whole byte array to the native layer
	 * @param data
	 * @return native result, -1 on failure
	 */
	private int sendBytes(final byte[] data) {
		try { return rc45.rc45_d2n(data, data.length); }
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	private int sendBuffer(final ByteBuffer buffer) {
		// array() returns the whole backing array regardless of position and limit, so unwritten
		// tail bytes are sent too; in a fresh buffer those bytes are zero.
		return sendBytes(buffer.array());
	}
	
	public static ByteBuffer allocateBuffer(int size) {
		return ByteBuffer.allocate(size).order(BYTE_ORDER);
	}
	
	public final int sendCode2(final int channelCode) {
		final ByteBuffer buffer = allocateBuffer(5);
		// channelCode 3 encodes as 02 03 00 00 00: the type byte, then the int with its low byte
		// first.
		buffer.put((byte)2); buffer.putInt(channelCode); return sendBuffer(buffer);
	}
	
	private int sendCode21(final int value) {
		final ByteBuffer buffer = allocateBuffer(5);
		buffer.put((byte)21); buffer.putInt(value); return sendBuffer(buffer);
	}
	
	public final int sendCode18(final int channelCode) {
		final ByteBuffer buffer = allocateBuffer(5);
		buffer.put((byte)18); buffer.putInt(channelCode); return sendBuffer(buffer);
	}
	
	public final int sendPacket(
			ConnectionConfigMessage config, SessionInfoMessage sessionInfo) {
		// If either write puts more bytes than its size() reports, ByteBuffer throws
		// BufferOverflowException.
		final ByteBuffer buffer = allocateBuffer(1
				+ config.size() + sessionInfo.size());
		buffer.put((byte)10);
		config.write(buffer);
		sessionInfo.write(buffer);
		return sendBuffer(buffer);
	}
	
	private int sendCode25() {
		final ByteBuffer buffer = allocateBuffer(5);
		// Only the type byte is written; the other four allocated bytes stay zero and are still
		// sent.
		buffer.put((byte)25); return sendBuffer(buffer);
	}
		
	private int sendCode26() {
		final ByteBuffer buffer = allocateBuffer(5);
		buffer.put((byte)26); return sendBuffer(buffer);
	}
	
	private int sendCode18Empty() {
		final ByteBuffer buffer = allocateBuffer(5);
		buffer.put((byte)18); return sendBuffer(buffer);
	}
	
	public final int sendCode11(final int channelCode) {
		final ByteBuffer buffer = allocateBuffer(5);
		buffer.put((byte)11); buffer.putInt(channelCode); return sendBuffer(buffer);
	}
	
	public final int sendCode1(final int channelCode) {
		final ByteBuffer buffer = allocateBuffer(5);
		buffer.put((byte)1); buffer.putInt(channelCode); return sendBuffer(buffer);
	}
	
	public final int sendCode14(final int channelCode, final ByteBuffer buffer, final int length) {
		// Writes 17 bytes from the current position: type 14, channel, length, the constant 10,
		// then 0. For a buffer from ReusableBuffer, the limit must be at least 17 or put throws.
		buffer.put((byte)14); buffer.putInt(channelCode); buffer.putInt(length);
		buffer.putInt(10); buffer.putInt(0); return sendBuffer(buffer);
	}
	
	public final int sendCode12(final int channelCode, final ByteBuffer buffer, final Packet packet) {
		// The buffer's limit must cover the 9 header bytes plus whatever packet.write puts.
		buffer.put((byte)12); buffer.putInt(channelCode); buffer.putInt(packet.getTotalSize());
		packet.write(buffer); return sendBuffer(buffer);
	}
	
}
