/*
 * Stub channel of the FTP channel type whose decode always returns null; closing its session
 * releases the download manager before the base class close runs.
 */
package com.raltetix.rs.channel;

import com.raltetix.rs.channel2.AbstractRcChannel;
import com.raltetix.rs.channel2.ChannelType;
import com.raltetix.rs.channel.message.Packet;
import com.raltetix.rs.ftp.DownloadManager;

/**
 * FTP 채널 스텁.
 *
 */
public final class FtpChannelStub extends AbstractRcChannel implements FtpChannelApi
{
	@Override
	protected final void closeSession()
	{
		DownloadManager.release();

		super.closeSession();
	}

	@Override
	public final Packet decode(byte[] buffer, int index)
	{
		return null;
	}

	public FtpChannelStub()
	{
		super(ChannelType.FTP_CHANNEL);
	}
}
