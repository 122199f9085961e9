/*
 * Runnable that, when run, decodes the frame at offset through the manager's channel and passes
 * the resulting packet to processPacket.
 */
package com.raltetix.rs.channel;

final class DecodeTask implements Runnable
{
	final FtpManager ftpManager;
	private final byte[] data;
	private final int offset;

	@Override
	public final void run()
	{
		ftpManager.processPacket(ftpManager.ftpChannel.decode(data, offset));
	}

	DecodeTask(FtpManager ftpManager, byte[] data, int offset)
	{
		this.ftpManager = ftpManager;

		this.data   = data;
		this.offset = offset;
	}
}
