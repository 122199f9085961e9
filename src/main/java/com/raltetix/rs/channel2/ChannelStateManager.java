/*
 * Tracks one channel's lifecycle state and allows only fixed transitions: IDLE or DISCONNECTED to
 * INITIALIZED, then CONNECTION_STARTED, then CONNECTED, which can go to RECONNECT and back.
 * Disconnection can start from CONNECTION_STARTED, CONNECTED or RECONNECT and must pass through
 * DISCONNECTION_STARTED. Every transition method goes through changeState, which checks and sets
 * the state under a lock and then notifies listeners after releasing it.
 */
package com.raltetix.rs.channel2;

import com.raltetix.rs.util.RemoteLog;

import java.util.ArrayList;
import java.util.List;

final class ChannelStateManager {
	private static final String TAG = "RcChannelStateManager";
	
	/**
	 * Starts at IDLE; only changeState writes it, and getState and the is checks read it without
	 * taking the lock.
	 */
	private ChannelState state = ChannelState.IDLE;
	private final ChannelType channelType;
	/**
	 * Guards the check-and-set in changeState, whereas addListener and notifyStateChanged
	 * synchronize on the instance, which is a separate monitor.
	 */
	private final Object lock = new Object();
	/**
	 * addListener skips entries already present, so each listener is notified at most once per
	 * change.
	 */
	private final List listeners = new ArrayList();

	ChannelStateManager(ChannelType type) {
		this.channelType = type;
	}
	
	final ChannelState getState() {
		return this.state;
	}
	
	/**
	 * Decides only by the current state; IDLE and any target not listed here can never be entered
	 * through changeState.
	 */
	private boolean canChangeTo(ChannelState channelState) {
		switch (channelState) {
		case INITIALIZED:
			return isIdleOrDisconnected();
		case CONNECTION_STARTED:
			return isInitialized();
		case CONNECTED:
			return isConnectingOrReconnecting();
		case RECONNECT:
			return isConnectedOnly();
		case DISCONNECTION_STARTED:
			return isActiveConnection();
		case DISCONNECTED:
			return isDisconnectionInProgress();
		default:
			return false;
		}
	}

	final boolean isIdle() {
		return this.state == ChannelState.IDLE;
	}

	private boolean isInInitializedState() {
		return this.state == ChannelState.INITIALIZED;
	}

	final boolean isInitialized() {
		return this.state == ChannelState.INITIALIZED;
	}

	final boolean isConnectionStarted() {
		return this.state == ChannelState.CONNECTION_STARTED;
	}

	final boolean isConnected() {
		return this.state == ChannelState.CONNECTED;
	}

	final boolean isReconnecting() {
		return this.state == ChannelState.RECONNECT;
	}

	final boolean isDisconnectionStarted() {
		return this.state == ChannelState.DISCONNECTION_STARTED;
	}

	final boolean isDisconnected() {
		return this.state == ChannelState.DISCONNECTED;
	}
	
	final boolean isIdleOrDisconnected() {
		return isIdle() || isDisconnected();
	}

	private boolean isConnectedOnly() {
		return isConnected();
	}

	private boolean isConnectingOrReconnecting() {
		return isConnectionStarted() || isReconnecting();
	}

	private boolean isActiveConnection() {
		return isConnectionStarted() || isConnected() || isReconnecting();
	}

	private boolean isDisconnectionInProgress() {
		return isDisconnectionStarted();
	}

	final boolean connect() {
		return changeState(ChannelState.CONNECTED);
	}

	private boolean reconnect() {
		return changeState(ChannelState.RECONNECT);
	}
	
	final boolean startConnection() {
		return changeState(ChannelState.CONNECTION_STARTED);
	}
	
	final boolean initialize() {
		return changeState(ChannelState.INITIALIZED);
	}

	final boolean startDisconnection() {
		return changeState(ChannelState.DISCONNECTION_STARTED);
	}

	final boolean disconnect() {
		return changeState(ChannelState.DISCONNECTED);
	}

	private boolean changeState(ChannelState channelState) {
		boolean isSucceeded = false;
		
		ChannelState oldState = this.state;
		
		synchronized (this.lock) {
			// A repeated request fails with a warning instead of notifying again; calling connect
			// twice returns false the second time.
			if (this.state == channelState) {
				RemoteLog.warn(TAG, String.valueOf(this.channelType.name()) + " state is already " + this.state.name());
				return false;
			}
			
			isSucceeded = canChangeTo(channelState);
			
			if (!isSucceeded) {
				RemoteLog.warn(TAG, String.valueOf(this.channelType.name()) + " couldn't be changed state :: " + this.state.name() + " -> " + channelState.name());
				// log where the rejected transition came from
				StackTraceElement[] els = Thread.currentThread().getStackTrace();
				for (StackTraceElement l : els) {
					RemoteLog.warn(TAG, l.toString());
				}
				return false;
			}
			
			this.state = channelState;
		}
		// Listeners run outside the lock, so a listener can call back into a transition method
		// without blocking on it.
		notifyStateChanged(oldState, channelState);
		return true;
	}

	synchronized final void addListener(ChannelStateListener channelStateListener) {
		if (!this.listeners.contains(channelStateListener)) {
			this.listeners.add(channelStateListener);
		}
	}

	final void clearListeners() {
		this.listeners.clear();
	}

	synchronized private void notifyStateChanged(ChannelState oldState, ChannelState newState) {
		RemoteLog.debug(TAG, String.valueOf(this.channelType.name()) + " state is changed :: " + oldState.name() + " -> " + newState.name());
		for (ChannelStateListener listener : (List<ChannelStateListener>) this.listeners) {
			listener.onStateChanged(newState);
		}
		// All listeners are dropped after DISCONNECTED, so anyone watching the next connect cycle
		// must register again.
		if (newState == ChannelState.DISCONNECTED) {
			clearListeners();
		}
	}
}
