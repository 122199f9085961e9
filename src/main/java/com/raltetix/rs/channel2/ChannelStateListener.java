/*
 * Callback that receives the new ChannelState when the channel's state changes.
 */
package com.raltetix.rs.channel2;

public interface ChannelStateListener
{
	void onStateChanged(ChannelState state);
}
