/*
 * Contract for a channel that starts a reader, decodes received frames into packets, writes frames
 * by protocol type and host index, and releases resources.
 */
package com.raltetix.rs.channel;

import com.raltetix.rs.channel2.PacketHandler;
import com.raltetix.rs.channel.message.ChannelInfo;
import com.raltetix.rs.channel.message.Packet;

public interface FtpChannelApi
{
	Thread startReader(ChannelInfo channelInfo, PacketHandler ftpChannelHandler);

	Packet decode(byte[] data, int offset);

	boolean writeFrame(int protocolType, int hostIndex, byte[] data, int length);

	void release();
}
