package com.raltetix.rs.connection;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raltetix.app.ClientHolder;
import com.raltetix.app.StateListener;
import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.channel.message.Packet;
import com.raltetix.rs.channel2.PacketHandler;
import com.raltetix.rs.chat.ChatItem;
import com.raltetix.rs.chat.ChatState;
import com.raltetix.rs.device.OperationRecord;
import com.raltetix.rs.device.QuickSetting;
import com.raltetix.rs.log.LogReader;
import com.raltetix.rs.log.SystemInfo;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.RemoteLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Takes what the helper sends on the data channel, from the read loop or as bytes an engine
 * passes on, and hands it to the app's own handlers. Messages of type 231:
 * <ul>
 * <li>id 41: a chat line, UTF-16LE (trailing zero characters are dropped). It goes to the chat
 * window, which opens if it is not shown.</li>
 * <li>id 100: a command, UTF-8 text, carried out by AgentService as its "type": browser:URL,
 * camera, applock:PACKAGE, appunlock, screenlock, useraction, chat, chat_exit, close, home,
 * settings:N, mainsetting, userconfirm. "confirm:N" asks the user to confirm the helper's
 * request of type N on the confirm screen (ApplicationLockActivity: 5 delete, 6 reboot, 7 session
 * transfer, 11 screen capture, 12 screen record, ...). The command "remotelock" asks the
 * registered state listener for the remote screen lock dialog instead.</li>
 * <li>id 31: the helper asks for the system information; the answer is two 231/31 messages, the
 * static part (SystemInfo.getStaticInfo) and the dynamic part (getDynamicInfo), read on the
 * session's screen.</li>
 * <li>id 32: the helper asks for the device log, the data two little-endian ints: the log type
 * (minimum priority) and the length (LogReader.readLogChunks). Each chunk goes back as 231/32;
 * no log is a 231/32 without data, as LogReader answers a failure.</li>
 * <li>id 216: a quick-settings request to the session's QuickSetting, the data a request kind
 * byte and little-endian shorts: 1 GROUP reads a status group (getBlock), 2 CODE VALUE (VALUE one
 * byte) applies one setting (testFlag), 3 CODE opens a settings page (setCode). The answer is a
 * 231/216 of the kind byte and then: the group's entries (code short, state byte, 0xFF unknown);
 * the code and 1 or 0 as the setting was applied or not; nothing when the page opened, else the
 * codec's reason in UTF-16LE (e.g. "The page doesn't exist.").</li>
 * </ul>
 * Other messages, such as the keep-alive, need no answer.
 */
public final class DataChannelHandler implements PacketHandler {
	private static final String TAG = "DataChannel";

	static final int TYPE_AGENT = 231;
	static final int ID_CHAT = 41;
	static final int ID_COMMAND = 100;
	static final int ID_SYSTEM_INFO = 31;
	static final int ID_LOG = 32;
	static final int ID_DEVICE = 216;

	/** Chat row type of the helper's lines. */
	private static final int CHAT_HELPER = 1;

	private final ServiceBind owner;

	private LogReader logReader;

	DataChannelHandler(ServiceBind owner) {
		this.owner = owner;
	}

	/**
	 * Bytes of one message from an engine: the message starts at offset.
	 */
	public final void receive(byte[] data, int offset) {
		ByteBuffer buffer = ByteBuffer.wrap(data, offset, data.length - offset).order(ByteOrder.LITTLE_ENDIAN);
		Packet packet = new Packet(buffer);
		packet.readPayload(buffer);
		handle(packet);
	}

	@Override
	public final void handle(Packet packet) {
		RemoteLog.info(TAG, "received " + packet);
		if (packet.getPayloadType() != TYPE_AGENT) {
			return;
		}
		// A message the app cannot carry out is dropped; it must not end the read loop.
		try {
			switch (packet.getMessageId()) {
			case ID_CHAT:
				showChat(decode(packet, "UTF-16LE"));
				break;
			case ID_COMMAND:
				runCommand(decode(packet, "UTF-8"));
				break;
			case ID_SYSTEM_INFO:
				new Handler(Looper.getMainLooper()).post(this::sendSystemInfo);
				break;
			case ID_LOG:
				final int logType = ByteUtils.readIntLE(packet.getPayload(), 0);
				final int logLength = ByteUtils.readIntLE(packet.getPayload(), 4);
				new Thread(() -> sendLog(logType, logLength)).start();
				break;
			case ID_DEVICE:
				runQuickSetting(packet.getPayload(), packet.getDataSize());
				break;
			default:
				break;
			}
		} catch (RuntimeException e) {
			RemoteLog.errorException(TAG, e);
		}
	}

	/**
	 * SystemInfo reads on the main thread; its battery receiver gets the sticky battery state
	 * before the posted read runs.
	 */
	private void sendSystemInfo() {
		final SystemInfo info = new SystemInfo(AppUtil.currentActivity);
		new Handler(Looper.getMainLooper()).post(() -> {
			byte[] data = info.getStaticInfo();
			owner.agentSender.send(TYPE_AGENT, ID_SYSTEM_INFO, data, data.length);
			data = info.getDynamicInfo();
			owner.agentSender.send(TYPE_AGENT, ID_SYSTEM_INFO, data, data.length);
			info.stopListening();
			OperationRecord.getInstance().recordAction(OperationRecord.ACTION_SYSINFO_SEND);
		});
	}

	/**
	 * One reader for the session: a custom-length read that stopped on its budget goes on from
	 * where it stopped at the next request.
	 */
	private void sendLog(int logType, int logLength) {
		if (logReader == null) {
			logReader = new LogReader(AppUtil.currentActivity);
		}
		byte[][] chunks = logReader.readLogChunks(logType, logLength);
		if (chunks == null) {
			owner.agentSender.send(TYPE_AGENT, ID_LOG);
			return;
		}
		for (byte[] chunk : chunks) {
			owner.agentSender.send(TYPE_AGENT, ID_LOG, chunk, chunk.length);
		}
		OperationRecord.getInstance().recordAction(OperationRecord.ACTION_LOGINFO_SEND);
	}

	/**
	 * The helper's quick-settings request (231/216) to the QuickSetting the session service made.
	 */
	private void runQuickSetting(byte[] data, int size) {
		QuickSetting codec = SupportService.instance.quickSetting;
		ByteBuffer request = ByteBuffer.wrap(data, 1, size - 1).order(ByteOrder.LITTLE_ENDIAN);
		byte[] answer = null;
		switch (data[0]) {
		case 1:
			answer = codec.getBlock(request.getShort());
			break;
		case 2:
			short code = request.getShort();
			answer = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN).putShort(code)
					.put((byte) (codec.testFlag(code, request.get()) ? 1 : 0)).array();
			break;
		case 3:
			try {
				codec.setCode(request.getShort());
			} catch (ActivityNotFoundException e) {
				answer = e.getMessage().getBytes(Charset.forName("UTF-16LE"));
			}
			break;
		default:
			return;
		}
		ByteBuffer message = ByteBuffer.allocate(1 + (answer == null ? 0 : answer.length)).put(data[0]);
		if (answer != null) {
			message.put(answer);
		}
		owner.agentSender.send(TYPE_AGENT, ID_DEVICE, message.array(), message.capacity());
	}

	private static String decode(Packet packet, String charset) {
		byte[] payload = packet.getPayload();
		if (payload == null) {
			return "";
		}
		String text = new String(payload, 0, packet.getDataSize(), Charset.forName(charset));
		int length = text.length();
		while (length > 0 && text.charAt(length - 1) == 0) {
			length--;
		}
		return text.substring(0, length);
	}

	/**
	 * The chat window takes the line when it is open; otherwise the line waits in the chat list
	 * and the window opens.
	 */
	private void showChat(String text) {
		if (ChatState.activity != null) {
			Message message = Message.obtain();
			message.obj = new Object[] { CHAT_HELPER, text };
			ChatState.activity.forwardMessage(message);
			return;
		}
		if (ChatState.items == null) {
			ChatState.items = new ArrayList<ChatItem>();
			ChatState.items.add(new ChatItem(0, ""));
		}
		ChatState.items.add(new ChatItem(CHAT_HELPER, text));
		runCommand("chat");
	}

	private void runCommand(String command) {
		RemoteLog.info(TAG, "command : " + command);
		if (command.equals("remotelock")) {
			StateListener listener = ClientHolder.getListener();
			if (listener != null) {
				listener.onStateChanged(StateListener.MSG_STATUS);
			}
			return;
		}
		if (owner.context == null) {
			return;
		}
		Intent intent = new Intent(owner.context, AgentService.class);
		if (command.startsWith("confirm:")) {
			ApplicationLockActivity.requestLock(Integer.parseInt(command.substring("confirm:".length()).trim()));
			intent.putExtra("type", "userconfirm");
		} else if (command.startsWith("browser:")) {
			intent.putExtra("type", "browser");
			intent.putExtra("url", command.substring("browser:".length()));
		} else {
			intent.putExtra("type", command);
		}
		owner.context.startService(intent);
	}

	/**
	 * The screen under the helper's marks changed, so the marks go.
	 */
	public final void clearScreen() {
		SupportService.supportSession.clearRemoteClick();
	}

	/**
	 * Shows the session's bubble again as it should be now, with the current lock state, after a
	 * reconnect or a rotation.
	 */
	public final void refresh() {
		FloatingView.show();
	}
}
