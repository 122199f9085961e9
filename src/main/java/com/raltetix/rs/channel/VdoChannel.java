package com.raltetix.rs.channel;

import com.raltetix.commons.message.Message;
import com.raltetix.rs.channel2.AbstractRcChannel;
import com.raltetix.rs.channel2.ChannelType;
import com.raltetix.util.queue.DispatchQueue;
import com.raltetix.vdo.BitrateMonitor;

/**
 * The session's video channel (STREAM_CHANNEL) over the in-app rc45 transport. It carries the
 * stream header as a packet of type TYPE_VIDEO_HEADER (id 0) and each encoded buffer as a packet
 * of type TYPE_VIDEO_FRAME whose id holds the buffer's MediaCodec flags (1 key frame, 2 codec
 * configuration). The time each frame write takes goes to the bitrate monitor.
 */
public final class VdoChannel extends AbstractRcChannel {

	public static final int TYPE_VIDEO_HEADER = 1;
	public static final int TYPE_VIDEO_FRAME = 2;

	private volatile BitrateMonitor vdoListener = null;

	/** Sends the asynchronous messages in order; made on first use, ended with the session. */
	private DispatchQueue sendQueue = null;

	public VdoChannel() {
		super(ChannelType.STREAM_CHANNEL);
	}

	public final void setVdoListener(BitrateMonitor listener) {
		this.vdoListener = listener;
	}

	/**
	 * Writes the message now; false when it could not go out.
	 */
	public final boolean sendPacket(Message message) {
		byte[] body = serialize(message);
		return writeFrame(TYPE_VIDEO_HEADER, 0, body, body.length);
	}

	/**
	 * Writes the message later, after the asynchronous messages sent before it.
	 */
	public final synchronized void sendPacketAsync(Message message) {
		final byte[] body = serialize(message);
		if (sendQueue == null) {
			sendQueue = new DispatchQueue();
		}
		sendQueue.post(new Runnable() {
			@Override
			public void run() {
				writeFrame(TYPE_VIDEO_HEADER, 0, body, body.length);
			}
		});
	}

	/**
	 * Writes one encoded buffer; the monitor times each write that goes out.
	 */
	public final boolean sendFrame(byte[] data, int length, int flags) {
		BitrateMonitor monitor = vdoListener;
		if (monitor != null) {
			monitor.markStart();
		}
		boolean sent = writeFrame(TYPE_VIDEO_FRAME, flags & 0xff, data, length);
		if (sent && monitor != null) {
			monitor.markEnd();
			monitor.onFrame();
		}
		return sent;
	}

	/**
	 * Drops the asynchronous messages not yet sent before the session closes.
	 */
	@Override
	protected final void closeSession() {
		synchronized (this) {
			if (sendQueue != null) {
				sendQueue.quit();
				sendQueue = null;
			}
		}
		super.closeSession();
	}

	private static byte[] serialize(Message message) {
		byte[] body = new byte[message.getLength()];
		message.serialize(body);
		return body;
	}
}
