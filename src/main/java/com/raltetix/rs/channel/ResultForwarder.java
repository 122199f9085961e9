/*
 * Packet handler that forwards every packet it receives to the manager's onPacket, keeping no
 * state of its own.
 */
package com.raltetix.rs.channel;

import com.raltetix.rs.channel2.PacketHandler;
import com.raltetix.rs.channel.message.Packet;

final class ResultForwarder implements PacketHandler
{
	final FtpManager ftpManager;

	ResultForwarder(FtpManager ftpManager)
	{
		this.ftpManager = ftpManager;
	}

	@Override
	public final void handle(Packet packet)
	{
		ftpManager.onPacket(packet);
	}
}
