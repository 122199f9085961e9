/*
 * Runnable that hands an already decoded packet to the manager's processPacket when run, with no
 * decode step.
 */
package com.raltetix.rs.channel;

import com.raltetix.rs.channel.message.Packet;

final class DispatchTask implements Runnable
{
	final FtpManager ftpManager;

	private final Packet result;

	@Override
	public final void run()
	{
		ftpManager.processPacket(result);
	}

	DispatchTask(FtpManager ftpManager, Packet result)
	{
		this.ftpManager = ftpManager;

		this.result = result;
	}
}
