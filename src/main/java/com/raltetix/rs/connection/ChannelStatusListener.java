package com.raltetix.rs.connection;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.channel2.ChannelState;
import com.raltetix.rs.channel2.ChannelStateListener;
import com.raltetix.rs.util.ReconnectManager;

/**
 * Turns the data channel's state changes into the transport status codes BindHandler takes:
 * 1 connected and 2 disconnected; for a reconnect, 1 and 42 (complete) once connected, and 43
 * (failed) when the channel ends without having connected. A connected channel that is lost
 * gives 41 (reconnect start; BindHandler ends the session when auto reconnect is off), and the
 * reconnect starts when auto reconnect is on. Changes of a channel that has been replaced or
 * released are dropped.
 */
final class ChannelStatusListener implements ChannelStateListener {
	private final ServiceBind owner;
	private final int generation;
	private final boolean reconnecting;
	private boolean wasConnected;

	ChannelStatusListener(ServiceBind owner, int generation, boolean reconnecting) {
		this.owner = owner;
		this.generation = generation;
		this.reconnecting = reconnecting;
	}

	@Override
	public final void onStateChanged(ChannelState state) {
		if (!owner.isCurrentChannel(generation)) {
			return;
		}
		if (state == ChannelState.CONNECTED) {
			wasConnected = true;
			owner.bindHandler.sendEmptyMessage(1);
			if (reconnecting) {
				owner.bindHandler.sendEmptyMessage(42);
			}
		} else if (state == ChannelState.DISCONNECTED) {
			if (reconnecting && !wasConnected) {
				owner.bindHandler.sendEmptyMessage(43);
			} else if (wasConnected) {
				// The session was active until now: a reconnect is stale only 5 minutes after this.
				ReconnectManager.lastActiveTime = System.currentTimeMillis();
				owner.bindHandler.sendEmptyMessage(41);
				if (AppConfig.autoReconnect) {
					ReconnectManager.startAutoReconnect(owner.context);
				}
			} else {
				owner.bindHandler.sendEmptyMessage(2);
			}
		}
	}
}
