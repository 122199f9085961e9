/*
 * Sends a keep-alive after ten seconds without a successful write, and repeats while the channel
 * stays connected.
 */
package com.raltetix.rs.channel2;

final class HeartbeatThread extends ChannelThread
{
	final AbstractRcChannel channel2;

	HeartbeatThread(final AbstractRcChannel channel, final String name)
	{
		super(channel, name);
		this.channel2 = channel;
	}

	/**
	 * 마지막 활동 후 10초가 지나면 KeepAlive 메시지를 전송한다.
	 */
	@Override
	public final void execute() throws InterruptedException
	{
		channel2.lastActivityTime = System.currentTimeMillis();

		while (channel2.stateMachine.isConnected())
		{
			// Time left before a keep-alive is due; a write 3000 ms ago leaves 7000 ms to sleep.
			final long diff = 10000L - (System.currentTimeMillis() - channel2.lastActivityTime);
			if (diff <= 0)
			{
				channel2.sendKeepAlive();
				sleep(10000L);
			}
			else
			{
				sleep(diff);
			}
		}
	}
}
