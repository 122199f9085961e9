package com.raltetix.rs.connection;

import android.os.RemoteException;

import com.raltetix.rs.channel.message.Packet;
import com.raltetix.rs.util.RemoteLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The one sender of the app's own messages (type and id, with or without data) to the helper. It
 * writes on the session's data channel, or, when the session runs through an engine app, hands
 * the same frame to the engine with a leading 0 byte.
 */
public final class AgentSender {
	private static final String TAG = "AgentSender";

	private final ServiceBind owner;

	AgentSender(ServiceBind owner) {
		this.owner = owner;
	}

	public final boolean send(int type, int id) {
		return send(type, id, null, 0);
	}

	/**
	 * Returns false when the message could not go out.
	 */
	public final boolean send(int type, int id, byte[] data, int length) {
		RemoteLog.info(TAG, "send " + type + "/" + id + " (" + length + " bytes)");
		if (owner.isChannelOpen()) {
			return owner.writeToChannel(type, id, data, length);
		}
		if (owner.isStandalone()) {
			return false;
		}
		Packet packet = new Packet(type, id, data, length);
		ByteBuffer frame = ByteBuffer.allocate(1 + packet.getTotalSize()).order(ByteOrder.LITTLE_ENDIAN);
		frame.put((byte) 0);
		packet.write(frame);
		try {
			return owner.write(frame.array(), frame.capacity());
		} catch (RemoteException e) {
			RemoteLog.errorException(TAG, e);
			return false;
		}
	}

	/**
	 * True while nothing can go to the helper: the session's link is down or being rebuilt.
	 */
	public final boolean isBusy() {
		return !ServiceBind.sessionConnected || owner.reconnectCount > 0;
	}
}
