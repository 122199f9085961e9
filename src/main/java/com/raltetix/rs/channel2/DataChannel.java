package com.raltetix.rs.channel2;

/**
 * The session's data channel over the in-app rc45 transport. The listener given at construction
 * hears every state change of the channel, from the first connection to the last disconnect.
 */
public final class DataChannel extends AbstractRcChannel {

	public DataChannel(ChannelStateListener listener) {
		super(ChannelType.DATA_CHANNEL);
		stateMachine.addListener(listener);
	}

	/**
	 * True while the channel is connected, so messages written now go out.
	 */
	public final boolean isOpen() {
		return stateMachine.isConnected();
	}
}
