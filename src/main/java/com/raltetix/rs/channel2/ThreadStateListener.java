/*
 * Interrupts a still-running child thread when the state becomes DISCONNECTION_STARTED or
 * DISCONNECTED, cutting its sleeps short.
 */
package com.raltetix.rs.channel2;

final class ThreadStateListener implements ChannelStateListener
{
	final ChannelThread thread;
	ThreadStateListener(ChannelThread thread) {
		this.thread = thread;
	}
	
	public final void onStateChanged(ChannelState state) {
		if (state == ChannelState.DISCONNECTION_STARTED || state == ChannelState.DISCONNECTED) {
			final ChannelThread t = thread;
			if (t.isAlive()) {
				t.interrupt();
			}
		}
	}
}
