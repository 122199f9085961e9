package com.raltetix.rs.channel;

import com.raltetix.rs.channel.message.Packet;

/**
 * Decodes on the thread that runs the task and then hands the packet on. The packet may be null
 * when the channel is the stub.
 */
final class DecodeTask implements Runnable
{
	final FtpManager ftpManager;
	private final byte[] data;
	private final int offset;

	@Override
	public final void run()
	{
		byte[] data  = this.data;
		int offset = this.offset;

		Packet packet;

		packet = ftpManager.ftpChannel.decode(data, offset);

		ftpManager.processPacket(packet);
	}

	DecodeTask(FtpManager ftpManager, byte[] data, int offset)
	{
		this.ftpManager = ftpManager;

		this.data   = data;
		this.offset = offset;
	}
}
