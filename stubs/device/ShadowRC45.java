package stubs.device;

import android.content.Context;

import com.raltetix.jni.RC45;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for librc45, the native relay transport (a device's part), as a Robolectric shadow of
 * RC45: it carries the app's channel commands over TCP to the stand-in relay (stubs/server). The
 * session request's connect string names the relay (vHubIP, vHubPort); each channel is one TCP
 * connection that starts with the line "channel-code room-id" and then carries Packet frames.
 */
@Implements(value = RC45.class, isInAndroidSdk = false)
public class ShadowRC45 {

	private static final Map<Integer, Socket> channels = new HashMap<Integer, Socket>();

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	public boolean rc45_scb(Object self, Context context) {
		return true;
	}

	@Implementation
	public int rc45_d2n(byte[] data, int len) {
		ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		int tag = in.get();
		try {
			switch (tag) {
			case 2: // create channel
			case 1: // destroy channel
				return 0;
			case 10: // session request
				return openSession(in);
			case 18: // poll the session
				return socket(in.getInt()) != null ? 40404 : 40403;
			case 14: { // read n bytes into the array from 0
				Socket socket = socket(in.getInt());
				int n = in.getInt();
				if (socket == null) {
					return -1;
				}
				new DataInputStream(socket.getInputStream()).readFully(data, 0, n);
				return 0;
			}
			case 12: { // write one Packet
				Socket socket = socket(in.getInt());
				int size = in.getInt();
				if (socket == null) {
					return -1;
				}
				OutputStream out = socket.getOutputStream();
				out.write(data, in.position(), size);
				out.flush();
				return 0;
			}
			case 11: // close the session
				close(in.getInt());
				return 0;
			default:
				return 0;
			}
		} catch (IOException e) {
			return -1;
		}
	}

	private static synchronized Socket socket(int channel) {
		return channels.get(channel);
	}

	private static synchronized void close(int channel) throws IOException {
		Socket socket = channels.remove(channel);
		if (socket != null) {
			socket.close();
		}
	}

	/** ConnectionConfigMessage: type, name, path (the connect string), ... option4 = channel. */
	private static int openSession(ByteBuffer in) throws IOException {
		in.getInt();
		readString(in);
		String connect = readString(in);
		readString(in);
		in.getInt();
		in.getInt();
		readString(in);
		in.getInt();
		in.getInt();
		readString(in);
		readString(in);
		in.getInt();
		readString(in);
		for (int i = 0; i < 4; i++) {
			in.getInt();
		}
		int channel = in.getInt();
		Socket socket = openRelay(connect, channel);
		if (socket == null) {
			return -1;
		}
		close(channel);
		synchronized (ShadowRC45.class) {
			channels.put(channel, socket);
		}
		return 0;
	}

	/**
	 * Opens a channel of the session on the stand-in relay the connect string names (vHubIP,
	 * vHubPort, roomID): the line "channel-code room-id", then Packets. Null when it names none.
	 */
	static Socket openRelay(String connect, int channel) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : connect.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		if (values.get("vHubIP") == null || values.get("vHubPort") == null) {
			return null;
		}
		Socket socket = new Socket(values.get("vHubIP"), Integer.parseInt(values.get("vHubPort")));
		socket.getOutputStream().write((channel + " " + values.get("roomID") + "\n").getBytes("UTF-8"));
		return socket;
	}

	private static String readString(ByteBuffer in) throws IOException {
		byte[] bytes = new byte[in.getInt()];
		in.get(bytes);
		return new String(bytes, "UTF-8");
	}
}
