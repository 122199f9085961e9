/*
 * Keeps one little-endian ByteBuffer and hands it out again on each request, allocating a new one
 * only when a larger size is asked for.
 */
package com.raltetix.rs.channel2;

import com.raltetix.rs.protocol.packet.PacketSender;

import java.nio.ByteBuffer;

public final class ReusableBuffer {
	
	private ByteBuffer buffer;
	
	public ReusableBuffer(int size) {
		// The result is unused; the call builds the shared PacketSender first.
		PacketSender.getInstance();
		buffer = PacketSender.allocateBuffer(size);
	}
	
	public final ByteBuffer getBuffer(int size) {
		// Capacity 64 asked for 20 reuses the buffer with limit 20, while asked for 100 allocates
		// a new 100-byte one.
		if(buffer == null || buffer.capacity() < size) {
			PacketSender.getInstance();
			buffer = PacketSender.allocateBuffer(size);
		}
		buffer.position(0);
		buffer.limit(size);
		return buffer;
	}
	
	public final void release() {
		buffer = null;
	}

}
