package com.raltetix.rs.channel;

import android.os.RemoteException;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.core.io.BufferedDataMessage;
import com.raltetix.rs.core.io.ResultMessage;
import com.raltetix.rs.channel2.PacketHandler;
import com.raltetix.rs.channel.message.ChannelInfo;
import com.raltetix.rs.channel.message.Packet;
import com.raltetix.rs.ftp.DownloadManager;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.RemoteLog;

import java.util.Arrays;

/**
 * FTP 채널 API 구현체 (엔진 위임용).
 *
 */
public final class FtpChannelViaEngine implements FtpChannelApi
{
	private static final String TAG = "FtpChannelViaEngine";

	private ResultMessage result;
	private ResultMessage header;
	private BufferedDataMessage ftpPacket;

	public FtpChannelViaEngine()
	{
		result    = new ResultMessage();
		header    = new ResultMessage();
		ftpPacket = new BufferedDataMessage();
	}

	@Override
	public final Thread startReader(ChannelInfo channelInfo, PacketHandler ftpChannelHandler)
	{
		return null;
	}

	@Override
	public final Packet decode(byte[] data, int offset)
	{
		int payloadLength;

		// Reads the 5-byte header at offset; its value field gives the payload length that
		// follows.
		// A frame too short for the header gives no packet.
		if(!feedHeader(header, data, offset))
		{
			return null;
		}

		// 프레임 크기를 구한다.
		payloadLength = header.value;

		// The payload starts 5 bytes after offset, right after the header.
		feedPayload(ftpPacket, data, payloadLength, offset);

		// The packet keeps its own copy of the data, as ftpPacket.buffer is shared and the next
		// decode overwrites it; a frame without data (value 1) carries none of the last one's.
		return new Packet(header.result, ftpPacket.type,
				payloadLength > 1 && ftpPacket.length > 0 ? Arrays.copyOf(ftpPacket.buffer, ftpPacket.length) : null,
				payloadLength > 1 ? ftpPacket.length : 0);
	}

	@Override
	public final boolean writeFrame(int protocolType, int hostIndex, byte[] data, int channelDataLength)
	{
		return writeToEngine(protocolType, hostIndex, data, channelDataLength);
	}

	@Override
	public final void release()
	{
		dispose();
	}

	private static void dispose()
	{
		DownloadManager.release();
	}

	/**
	 * Sends a header-only frame with no length field and no data.
	 */
	private boolean writeEmpty(int protocolType, int hostIndex)
	{
		return writeToEngine(protocolType, hostIndex, null, 0);
	}

	private synchronized boolean writeToEngine(int protocolType, int hostIndex, byte[] data, int channelDataLength)
	{
		boolean success;
		int payloadSize;
		int txlen;
		byte[] txframe;

		success = false;

		result.reset();

		// A frame with data adds a 4-byte length and the data to the base 6 bytes. Null data or a
		// non-positive length gives a 6-byte payload.
		if(data != null && channelDataLength > 0)
		{
			payloadSize = 6 + channelDataLength + 4;
		}
		else
		{
			payloadSize = 6;
		}

		// One extra leading byte, always 0. For example, 10 data bytes give payload 20 and txlen
		// 21.
		txlen = payloadSize + 1;

		txframe = new byte[txlen];

		txframe[0] = 0;

		// 헤더 값은 헤더 자신의 5바이트를 뺀 크기
		result.result = protocolType;
		// With 10 data bytes this is 20 - 5 = 15: the host byte, the length field and the data.
		result.value  = payloadSize - 5;
		result.writeTo(txframe, 1);

		// When not connected, the frame is built but not sent, and false is returned.
		if(ServiceBind.sessionConnected)
		{
			txframe[6] = (byte)hostIndex;

			if(channelDataLength > 0 && data != null)
			{
				// Data length is written little-endian at byte 7, and the data follows at byte 11.
				System.arraycopy(ByteUtils.intToBytesLE(channelDataLength), 0, txframe, 7, 4);
				System.arraycopy(data, 0, txframe, 7 + 4, channelDataLength);
			}

			try
			{
				// Fetched twice; the null check and the write use separate calls.
				if(ServiceBind.getInstance(null) != null)
				{
					success = ServiceBind.getInstance(null).write(txframe, txlen);
				}
			}
			catch(RemoteException e)
			{
				e.printStackTrace();
			}

			if(!success)
			{
				RemoteLog.info(TAG, "WriteToFtpChannel_Fail");
			}
		}

		return success;
	}

	private static boolean feedHeader(ResultMessage result, byte[] data, int offset)
	{
		// 프레임 헤더 수신.
		if(5 <= data.length)
		{
			result.readFrom(data, offset);
		}
		else
		{
			return false;
		}

		return true;
	}

	private static boolean feedPayload(BufferedDataMessage ftpPacket, byte[] data, int payloadLength, int offset)
	{
		// Gives up only when both values are non-positive; one positive value is enough to
		// continue.
		if(payloadLength <= 0 && data.length <= 0)
		{
			return false;
		}

		ftpPacket.readBounded(data, offset + 5, payloadLength);

		return true;
	}
}
