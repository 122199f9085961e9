/*
 * Wraps each incoming screen command frame in a ScreenTask and posts it to a dispatch queue, where
 * it is parsed and applied later. clearQueue cancels pending tasks and releaseQueue quits the
 * queue. Static helpers parse a command byte with its integer fields, read a 5-byte header, or
 * read a bounded payload from a frame.
 */
package com.raltetix.rs.channel;

import android.content.Context;

import com.raltetix.rs.core.io.BufferedDataMessage;
import com.raltetix.rs.core.io.DataMessage;
import com.raltetix.rs.core.io.ResultMessage;
import com.raltetix.rs.device.ScreenDrawer;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.util.queue.DispatchQueue;

public final class ScreenChannel
{
	private static final String TAG = "ScreenChannel";

	public ScreenDrawer engine;
	private Context context;
	private static int instanceCount;
	private ResultMessage buffer;
	private ResultMessage header;
	private BufferedDataMessage frame;
	
	private final int cmdStart = 101;
	private final int cmdStop = 102;
	private final int cmdData = 117;
	private final int cmdPause = 118;
	
	private final int cmdResume = 109;
	private final int cmdHeartbeat = 110;
	private final int cmdEnd = 255;

	/**
	 * addTask, clearQueue and releaseQueue all act on this one queue.
	 */
	private final DispatchQueue taskQueue = new DispatchQueue();
	
	public ScreenChannel(Context context)
	{
		this.setContext(context);
		buffer = new ResultMessage();
	}

	private void setContext(Context context)
	{
		this.context = context;
	}

	public final void clearQueue()
	{
		RemoteLog.debug(TAG, "Clear Task Queue");
		taskQueue.cancelAll();
	}

	public final void releaseQueue()
	{
		RemoteLog.debug(TAG, "Release Task Queue");
		taskQueue.quit();
	}

	/**
	 * offset is the position of the command byte inside data, not the length of data.
	 */
	public final void addTask(byte[] data, int offset)
	{
		RemoteLog.verbose(TAG, "Add Task on Engine");
		taskQueue.post(new ScreenTask(this, data, offset));
	}

	/**
	 * 엔진에서 받은 프레임 처리 태스크
	 */
	private static void dispatchCommand(byte[] data, int offset)
	{
		// 시작 커맨드 체크
		long busyTime = System.currentTimeMillis();

		// Frame layout is one command byte, a 4-byte protocol, then select and val as 4-byte ints;
		// with offset 0 they start at bytes 1, 5 and 9.
		byte cmd = data[offset];
		offset += 1;

		// Only commands 101 and 109 carry a protocol; any other command byte does nothing here.
		if(cmd == 101 || cmd == 109)
		{

			int protocol = ByteUtil.readInt(data, offset);
			offset += 4;

			int select = ByteUtil.readInt(data, offset);
			int val = ByteUtil.readInt(data, offset + 4);

			// Protocols 0 and 2 both apply a screen command, with mode 0 and 1 respectively, and
			// protocol 1 starts capture with no arguments; other values are ignored.
			switch(protocol)
			{

			case 0:
				SupportService.instance.applyScreenCommand(0, select, val);
				break;

			case 1:
				SupportService.instance.startScreenCapture();
				break;

			case 2:
				SupportService.instance.applyScreenCommand(1, select, val);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 프레임 헤더 공급.
	 * 
	 */
	private static boolean feedHeader(ResultMessage result, byte[] data, int offset)
	{
		// 프레임 헤더 수신.
		if(5 <= data.length)
		{
			// The length test looks at the whole array, not at offset, so a header at a nonzero
			// offset is read whenever the array holds at least 5 bytes.
			result.readFrom(data, offset);
		}
		else
		{
			return false;
		}

		return true;
	}

	/**
	 * 화면 프레임 데이터 공급.
	 */
	private static boolean feedScreen(DataMessage screen, byte[] data, int payloadLength)
	{
		// Returns false only when the length and the array are both empty; a non-positive length
		// with a non-empty array still reaches readBounded.
		if(payloadLength <= 0 && data.length <= 0)
		{
			return false;
		}

		// The screen payload begins at fixed index 9, after the command byte and two 4-byte
		// fields, with no offset applied.
		screen.readBounded(data, 1 + 4 + 4, payloadLength);

		return true;
	}

	/**
	 * 프레임 데이터 공급.
	 */
	private static boolean feedFrame(BufferedDataMessage packet, byte[] data, int payloadLength, int offset)
	{
		if(payloadLength <= 0 && data.length <= 0){
			return false;
		}

		// Skips the 5-byte header that begins at offset.
		packet.readBounded(data, offset + 5, payloadLength);

		return true;
	}
}
