package stubs.device;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the work of the screen engine library (libpsrn and the engine and ktsrn apps'
 * libraries, a device's part) behind the engine stand-ins here: it takes the command packets
 * (opcode in byte 0) and carries the session's data channel to the stand-in relay. Command 2
 * (the connect string: vHubIP, vHubPort, roomID) opens channel 0 on the relay and reports code 1
 * (connected); command 0 writes the Packet that follows the opcode to the relay; each Packet the
 * relay sends comes back as code 4; command 18 reports code 21 with the bytes written so far (an
 * int); command 3 closes the link. The other commands (options, rotation, input setup, ...) are
 * taken and kept for a look by the tests. The file channel (channel 2) goes the same way: frames
 * of its types out, its Packets back as code 7. Codes go to the Sink, which calls the app's
 * callback.
 */
public final class EngineLink {

	/** Where the engine's packets go: the app's callback of the engine's contract. */
	public interface Sink {
		void deliver(int code, byte[] data);
	}

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final Sink sink;
	private final List<byte[]> commands = new ArrayList<byte[]>();
	private Socket dataLink;
	private Socket fileLink;
	private int written;
	private boolean closing;

	public EngineLink(Sink sink) {
		this.sink = sink;
	}

	/** Takes one command packet; returns length when taken, -1 when it cannot be carried out. */
	public int command(byte[] data, int length) {
		byte[] packet = new byte[length];
		System.arraycopy(data, 0, packet, 0, length);
		synchronized (this) {
			commands.add(packet);
		}
		try {
			switch (packet[0]) {
			case 2:
				return connect(readString(packet, 1)) ? length : -1;
			case 0:
				return write(packet) ? length : -1;
			case 18:
				byte[] size = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(written).array();
				sink.deliver(21, size);
				return length;
			case 3:
				close();
				return length;
			default:
				return length;
			}
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Reports a packet the library has on its own, as the helper's screen commands (code 5) that
	 * come on the engine's screen channel.
	 */
	public void report(int code, byte[] data) {
		sink.deliver(code, data);
	}

	/** The last command taken with opcode op, or null. */
	public synchronized byte[] lastCommand(int op) {
		for (int i = commands.size() - 1; i >= 0; i--) {
			if (commands.get(i)[0] == op) {
				return commands.get(i);
			}
		}
		return null;
	}

	/** The string at offset, ended by a 0 byte or the packet's end. */
	public static String readString(byte[] packet, int offset) {
		int end = offset;
		while (end < packet.length && packet[end] != 0) {
			end++;
		}
		return new String(packet, offset, end - offset, UTF8);
	}

	private boolean connect(String connect) throws IOException {
		Socket data = ShadowRC45.openRelay(connect, 0);
		if (data == null) {
			return false;
		}
		close();
		Socket file = ShadowRC45.openRelay(connect, 2);
		synchronized (this) {
			dataLink = data;
			fileLink = file;
			closing = false;
		}
		startReader(data, 4);
		startReader(file, 7);
		sink.deliver(1, new byte[0]);
		return true;
	}

	/** A frame of the file channel's types (1 to 7) goes on the file channel, the others on data. */
	private boolean write(byte[] packet) throws IOException {
		Socket link;
		int type = packet.length > 1 ? packet[1] & 0xFF : 0;
		synchronized (this) {
			link = type >= 1 && type <= 7 ? fileLink : dataLink;
		}
		if (link == null) {
			return false;
		}
		OutputStream out = link.getOutputStream();
		out.write(packet, 1, packet.length - 1);
		out.flush();
		synchronized (this) {
			written += packet.length - 1;
		}
		return true;
	}

	private void startReader(final Socket link, final int code) {
		Thread reader = new Thread(() -> read(link, code), "engine-link");
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * Each Packet of the relay ([type][extraSize][extra]) goes to the app with the channel's code;
	 * a channel the relay closes is reported as the session's end (code 2).
	 */
	private void read(Socket link, int code) {
		try {
			DataInputStream in = new DataInputStream(link.getInputStream());
			while (true) {
				byte[] header = new byte[5];
				in.readFully(header);
				int extraSize = ByteBuffer.wrap(header, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
				byte[] frame = new byte[5 + extraSize];
				System.arraycopy(header, 0, frame, 0, 5);
				in.readFully(frame, 5, extraSize);
				sink.deliver(code, frame);
			}
		} catch (IOException e) {
			boolean asked;
			synchronized (this) {
				asked = closing || dataLink != link;
			}
			if (!asked) {
				sink.deliver(2, new byte[0]);
			}
		}
	}

	private void close() throws IOException {
		Socket data;
		Socket file;
		synchronized (this) {
			data = dataLink;
			file = fileLink;
			dataLink = null;
			fileLink = null;
			closing = true;
		}
		if (data != null) {
			data.close();
		}
		if (file != null) {
			file.close();
		}
	}

	/**
	 * The packet the app's callbacks of the rsperm, ktsrn and built-in engines take: the code as a
	 * little-endian int, then the data.
	 */
	public static byte[] withCode(int code, byte[] data) {
		return ByteBuffer.allocate(4 + data.length).order(ByteOrder.LITTLE_ENDIAN).putInt(code).put(data).array();
	}
}
