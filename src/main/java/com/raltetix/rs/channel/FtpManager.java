package com.raltetix.rs.channel;

import android.content.Context;

import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.channel.message.ChannelInfo;
import com.raltetix.rs.channel.message.Packet;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.ftp.DownloadManager;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.util.queue.DispatchQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * The session's file-transfer channel: a file transfer sets the channel it opens, and the
 * session closes it when it fails or is given up.
 * <p>
 * The channel is opened when the session starts (DownloadManager.initialize): over the in-app
 * rc45 transport it is channel code 2 (FtpChannelStub), with the same session request as the data
 * channel (path = the gateway's connect string) but option3 = 3; through an engine app the
 * engine carries it (FtpChannelViaEngine) and hands its bytes to receive.
 * <p>
 * Every frame is a Packet: [type:u8][extraSize:i32 LE][id:u8], then for data
 * [dataLength:i32 LE][data], with extraSize = 1 without data and 5 + dataLength with it. The id
 * byte is the helper's host index (0 for one helper); the phone answers with the index of the
 * helper's last frame. All numbers are little-endian, names and paths UTF-8 without a trailing
 * zero. The types:
 * <ul>
 * <li>1 OFFER, helper to phone, data [size:i64][name]: the helper wants to send a file. The phone
 * asks the user (confirm type 1), who answers on the data channel: 209/52 yes, 209/53 no. After a
 * yes the helper sends DATA frames and then END; the phone saves the file in its download folder
 * under the offered name.</li>
 * <li>2 REQUEST, helper to phone, data [path]: the helper wants the phone's file at path. The
 * phone asks the user (confirm type 2): 209/54 yes, 209/55 no.</li>
 * <li>3 SEND, helper to phone, no data: after a yes to the REQUEST. The phone sends FILE, DATA
 * frames and END, or CANCEL when it cannot read the file.</li>
 * <li>4 FILE, phone to helper, data [size:i64][name]: the file the phone now sends.</li>
 * <li>5 DATA, both ways, data = the next bytes of the file (at most CHUNK_SIZE a frame).</li>
 * <li>6 END, both ways, no data: the whole file went.</li>
 * <li>7 CANCEL, both ways, no data: the transfer in progress, or the one offered or requested, is
 * given up.</li>
 * </ul>
 * Any other type (the channel's keep-alive 201/2) needs no answer.
 */
public final class FtpManager {

	private static final String TAG = "FtpManager";

	static final int OFFER = 1;
	static final int REQUEST = 2;
	static final int SEND = 3;
	static final int FILE = 4;
	static final int DATA = 5;
	static final int END = 6;
	static final int CANCEL = 7;

	/** The most file bytes one DATA frame carries. */
	public static final int CHUNK_SIZE = 8192;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** The channel of the file transfer in progress, or null when none runs. */
	public FtpChannelApi ftpChannel;

	/** Decodes and handles the frames in the order they came, off the reading thread. */
	private final DispatchQueue queue = new DispatchQueue();

	/** The host index of the helper's last frame, which the phone's frames carry. */
	private int hostIndex;

	/**
	 * Opens the file channel of a new session, after closing the one before: over the in-app
	 * transport when the session runs in this app, else through the bound engine.
	 */
	public final void open(Context context) {
		close();
		if (ServiceBind.getInstance(null).isStandalone()) {
			ChannelInfo info = new ChannelInfo();
			info.setName(context.getPackageName());
			info.setTag(GateConnector.getInstance().getCachedConfig());
			FtpChannelStub channel = new FtpChannelStub();
			ftpChannel = channel;
			channel.startReader(info, new ResultForwarder(this));
		} else {
			ftpChannel = new FtpChannelViaEngine();
		}
	}

	/**
	 * Bytes of the file channel that an engine passes on; the frame starts at offset.
	 */
	public final void receive(byte[] data, int offset) {
		if (ftpChannel == null) {
			ftpChannel = new FtpChannelViaEngine();
		}
		queue.post(new DecodeTask(this, data, offset));
	}

	/**
	 * A frame the in-app channel read; it is handled on the queue.
	 */
	final void onPacket(Packet packet) {
		queue.post(new DispatchTask(this, packet));
	}

	/**
	 * Carries out one frame of the helper. A frame that cannot be carried out is dropped.
	 */
	final void processPacket(Packet packet) {
		if (packet == null) {
			return;
		}
		int type = packet.getPayloadType();
		if (type < OFFER || type > CANCEL) {
			return;
		}
		hostIndex = packet.getMessageId();
		byte[] data = packet.getPayload();
		int length = packet.getDataSize();
		if (type != DATA) {
			RemoteLog.info(TAG, "received " + packet);
		}
		try {
			switch (type) {
			case OFFER:
				if (length >= 8) {
					long size = ByteBuffer.wrap(data, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
					DownloadManager.offer(new String(data, 8, length - 8, UTF8), size);
				}
				break;
			case REQUEST:
				if (length > 0) {
					DownloadManager.request(new String(data, 0, length, UTF8));
				}
				break;
			case SEND:
				DownloadManager.startUpload();
				break;
			case DATA:
				if (length > 0) {
					DownloadManager.writeData(data, length);
				}
				break;
			case END:
				DownloadManager.finishDownload();
				break;
			case CANCEL:
				DownloadManager.cancelTransfers();
				break;
			default:
				break;
			}
		} catch (RuntimeException e) {
			RemoteLog.errorException(TAG, e);
		}
	}

	/**
	 * Announces the file the phone sends now: its size and name.
	 */
	public final boolean sendFile(long size, String name) {
		byte[] nameBytes = name.getBytes(UTF8);
		ByteBuffer data = ByteBuffer.allocate(8 + nameBytes.length).order(ByteOrder.LITTLE_ENDIAN);
		data.putLong(size);
		data.put(nameBytes);
		return send(FILE, data.array(), data.capacity());
	}

	/**
	 * Sends the next bytes of the file.
	 */
	public final boolean sendData(byte[] data, int length) {
		return send(DATA, data, length);
	}

	/**
	 * Tells the helper that the whole file went.
	 */
	public final boolean sendEnd() {
		return send(END, null, 0);
	}

	/**
	 * Tells the helper that the phone gave the transfer up.
	 */
	public final boolean sendCancel() {
		return send(CANCEL, null, 0);
	}

	/**
	 * Returns false when no channel is open or the frame could not go out.
	 */
	private boolean send(int type, byte[] data, int length) {
		FtpChannelApi channel = ftpChannel;
		return channel != null && channel.writeFrame(type, hostIndex, data, length);
	}

	/**
	 * Closes the file-transfer channel, if one is open.
	 */
	public final void close() {
		FtpChannelApi channel = ftpChannel;
		ftpChannel = null;
		if (channel != null) {
			channel.release();
		}
	}
}
