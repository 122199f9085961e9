package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the support server, which commands other machines, on 127.0.0.1: a plain web
 * gateway and the relay with a helper console. It issues six-digit access codes (console "code")
 * and answers WebRelay/GATE100M for a code it issued with the session values GateConnector reads;
 * any other code gets retcode 992, the gateway's "no such code". The relay (gateway port + 1)
 * takes the channels of stubs/device/ShadowRC45: a line "channel-code room-id", then Packet frames
 * ([type:u8][extraSize:i32 LE][id:u8][dataLen:i32 LE][data]). What the phone sends is printed and
 * queued; console "chat TEXT" sends a chat line (231/41, UTF-16LE) to the phone, "drop" drops the
 * relay connection. SupportApp/4/ConnRetry gives a phone that lost its session a new viewer GUID.
 * Run: mvn -B -q test-compile exec:java -Pserver (port 8080, README), or start(port) from a test.
 */
public final class StubServer {

	private final Set<String> codes = new HashSet<String>();
	private final Random random = new Random();
	private final Map<Integer, Socket> channels = new HashMap<Integer, Socket>();
	private final BlockingQueue<String> fromPhone = new LinkedBlockingQueue<String>();
	private final Map<String, byte[]> packages = new LinkedHashMap<String, byte[]>();
	private final Map<String, Integer> versions = new HashMap<String, Integer>();
	private final Map<String, String> windows = new LinkedHashMap<String, String>();
	private HttpServer http;
	/** The ConfigOption bits handed out with a session, e.g. 0x20000000000 auto reconnect. */
	public volatile long clientOptions;
	private int retries;
	private ServerSocket relay;

	/** Starts the gateway on 127.0.0.1:port (0 picks a free port) and the relay on port + 1. */
	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/WebRelay/GATE100M", this::gate100m);
		http.createContext("/update", this::update);
		http.createContext("/relay/mobile_window_list", this::windowList);
		http.createContext("/files/", this::file);
		http.createContext("/SupportApp/4/ConnRetry", this::connRetry);
		http.start();
		int gatePort = http.getAddress().getPort();
		relay = new ServerSocket(gatePort + 1, 8, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::acceptChannels, "relay");
		accept.setDaemon(true);
		accept.start();
		return gatePort;
	}

	public void stop() {
		http.stop(0);
		try {
			relay.close();
		} catch (IOException e) {
			System.out.println("relay: " + e);
		}
	}

	/** The next message the phone sent ("type/id text"), or null after the wait. */
	public String nextFromPhone(long millis) throws InterruptedException {
		return fromPhone.poll(millis, TimeUnit.MILLISECONDS);
	}

	/** True once the phone opened that channel. */
	public synchronized boolean hasChannel(int channel) {
		return channels.containsKey(channel);
	}

	/** Sends one Packet to the phone on a channel (0 = data). */
	public void sendToPhone(int channel, int type, int id, byte[] data) throws IOException {
		Socket socket;
		synchronized (this) {
			socket = channels.get(channel);
		}
		int dataSize = data == null ? 0 : data.length;
		ByteBuffer frame = ByteBuffer.allocate(6 + (data == null ? 0 : 4 + dataSize)).order(ByteOrder.LITTLE_ENDIAN);
		frame.put((byte) type).putInt(data == null ? 1 : 5 + dataSize).put((byte) id);
		if (data != null) {
			frame.putInt(dataSize).put(data);
		}
		OutputStream out = socket.getOutputStream();
		out.write(frame.array());
		out.flush();
	}

	/** A chat line as the app's own message 231/41: UTF-16LE with two zero bytes. */
	public void sendChat(String text) throws IOException {
		byte[] chars = text.getBytes("UTF-16LE");
		byte[] data = new byte[chars.length + 2];
		System.arraycopy(chars, 0, data, 0, chars.length);
		sendToPhone(0, 231, 41, data);
	}

	private void acceptChannels() {
		try {
			while (true) {
				final Socket socket = relay.accept();
				Thread reader = new Thread(() -> readChannel(socket), "relay-channel");
				reader.setDaemon(true);
				reader.start();
			}
		} catch (IOException e) {
			System.out.println("relay closed");
		}
	}

	private void readChannel(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			StringBuilder hello = new StringBuilder();
			for (int c; (c = in.read()) != '\n' && c >= 0; ) {
				hello.append((char) c);
			}
			int channel = Integer.parseInt(hello.toString().split(" ")[0]);
			synchronized (this) {
				channels.put(channel, socket);
			}
			System.out.println("relay: phone opened channel " + hello);
			while (true) {
				byte[] header = new byte[5];
				in.readFully(header);
				ByteBuffer head = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
				int type = head.get() & 0xFF;
				byte[] extra = new byte[head.getInt()];
				in.readFully(extra);
				int id = extra[0] & 0xFF;
				String text = "";
				if (extra.length > 5) {
					byte[] data = new byte[extra.length - 5];
					System.arraycopy(extra, 5, data, 0, data.length);
					text = type == 231 && (id == 41 || id == 60) ? new String(data, "UTF-16LE").replace("\u0000", "")
							: data.length + " bytes";
				}
				if (!(type == 201 && id == 2) && !(type == 0xC9 && id == 2)) {
					String message = type + "/" + id + " " + text;
					System.out.println("phone: " + message);
					fromPhone.add(message);
				}
			}
		} catch (IOException e) {
			System.out.println("relay: channel closed");
		}
	}

	/** Drops the relay connection of every channel the phone opened, as a broken line would. */
	public void dropRelay() {
		Socket[] sockets;
		synchronized (this) {
			sockets = channels.values().toArray(new Socket[0]);
			channels.clear();
		}
		for (Socket socket : sockets) {
			try {
				socket.close();
			} catch (IOException e) {
				System.out.println("relay: " + e);
			}
		}
		System.out.println("relay: dropped " + sockets.length + " channel(s)");
	}

	/**
	 * ConnRetry: the phone asks to reconnect a session it lost (room_id, encurid, mobileNo). A room
	 * of an issued code gets RETCODE 100 and a new viewer GUID (legacy tags); any other RETCODE 404.
	 */
	private void connRetry(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
		String room = form.get("room_id");
		System.out.println("ConnRetry room_id=" + room + " mobileNo=" + form.get("mobileNo"));
		String reply;
		if (room != null && room.startsWith("room") && isIssued(room.substring(4))) {
			int n;
			synchronized (this) {
				n = ++retries;
			}
			reply = "<RETCODE>100</RETCODE><GUID>guid" + room.substring(4) + "-" + n + "</GUID>";
		} else {
			reply = "<RETCODE>404</RETCODE>";
		}
		send(exchange, reply.getBytes("UTF-8"));
	}

	/** A new access code, valid until the server stops. */
	public synchronized String issueCode() {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.add(code);
		return code;
	}

	private synchronized boolean isIssued(String code) {
		return codes.contains(code);
	}

	private void gate100m(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
		String code = form.get("conn_no");
		System.out.println("GATE100M conn_no=" + code + " from " + form.get("customerlocaladdr"));
		String reply;
		if (code != null && isIssued(code)) {
			Map<String, String> values = sessionValues(code, exchange.getLocalAddress().getPort());
			values.put("ConfigOption", String.valueOf(clientOptions));
			reply = toJson(values);
		} else {
			reply = "{\"retcode\":\"992\"}";
		}
		byte[] body = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The keys GateConnector.requestBasicInfo reads; the relay is this machine. */
	private static Map<String, String> sessionValues(String code, int port) {
		Map<String, String> v = new LinkedHashMap<String, String>();
		v.put("retcode", "100");
		String[][] pairs = {
				{"UpdateGroup", "0"}, {"UpdateServerAddr", "127.0.0.1"}, {"UpdateServerPort", String.valueOf(port)},
				{"WorkDir", ""}, {"AllowNewUpdate", "0"}, {"InstallDir", ""}, {"ApplicationType", "1"},
				{"RoomId", "room" + code}, {"AgentId", "agent1"}, {"Guid", "guid" + code}, {"ProductKey", "RCALL"},
				{"SessionSVR", "127.0.0.1"}, {"SessionPort", String.valueOf(port + 1)},
				{"UpdateSVR", "127.0.0.1"}, {"UpdatePort", String.valueOf(port)},
				{"URL_InitPage", ""}, {"URL_ConnectPage", ""}, {"URL_ReConnectPage", ""},
				{"ProductDesc", "stand-in"}, {"AgentLogDileRecord", "0"}, {"HostLogDileRecord", "0"},
				{"VhubAddr", "127.0.0.1"}, {"VhubIP", "127.0.0.1"}, {"VhubPort", String.valueOf(port + 1)},
				{"ViewerAddr", "127.0.0.1"}, {"ViewerIP", "127.0.0.1"}, {"ViewerPort", String.valueOf(port + 1)},
				{"ViewerID", "helper"}, {"ViewerName", "Helper"}, {"ctrlcode", "0"},
				{"LocalRecordClient", "0"}, {"Uninstall", "0"}, {"Privacy", "0"},
				{"Url_Endmsg", ""}, {"EndlinkURL", ""}, {"Url_CloseSession", ""}, {"Url_CustomChat", ""},
				{"AfterAgree", "0"}, {"UseSSL", "0"}, {"UpdateSvrAddr", "127.0.0.1"},
				{"UpdateSvrPort", String.valueOf(port)}, {"UpdateSvrDir", ""}, {"SendFileSize", "0"},
				{"UsrId", "user" + code}, {"ConfigFunction", "0"}, {"ConfigOption", "0"}};
		for (String[] pair : pairs) {
			v.put(pair[0], pair[1]);
		}
		return v;
	}

	private static String toJson(Map<String, String> values) {
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, String> e : values.entrySet()) {
			if (json.length() > 1) {
				json.append(',');
			}
			json.append('"').append(e.getKey()).append("\":\"").append(e.getValue()).append('"');
		}
		return json.append('}').toString();
	}

	/** Opens a consultation window (name and description) in the window list. */
	public synchronized void openWindow(String name, String description) {
		windows.put(name, description);
	}

	private synchronized void windowList(HttpExchange exchange) throws IOException {
		readBody(exchange.getRequestBody());
		StringBuilder list = new StringBuilder();
		int id = 0;
		for (Map.Entry<String, String> w : windows.entrySet()) {
			id++;
			list.append(list.length() > 0 ? "," : "").append("{\\\"windowName\\\":\\\"").append(w.getKey())
					.append("\\\",\\\"windowDescription\\\":\\\"").append(w.getValue())
					.append("\\\",\\\"windowId\\\":\\\"").append(id).append("\\\",\\\"windowKey\\\":\\\"key").append(id)
					.append("\\\",\\\"businessTime\\\":\\\"09:00-18:00\\\",\\\"windowStatus\\\":1,\\\"windowReservationPossible\\\":1}");
		}
		// "list" holds the windows' JSON array as a string, as the gateway sends it.
		send(exchange, ("{\"retcode\":100,\"distributionWay\":0,\"list\":\"[" + list + "]\"}").getBytes("UTF-8"));
	}

	/** Offers a package file in the update list (path "update") under its name and version. */
	public synchronized void offerUpdate(String packageName, int versionCode, byte[] apk) {
		packages.put(packageName, apk);
		versions.put(packageName, versionCode);
	}

	private synchronized void update(HttpExchange exchange) throws IOException {
		readBody(exchange.getRequestBody());
		StringBuilder items = new StringBuilder();
		for (String name : packages.keySet()) {
			items.append(items.length() > 0 ? "," : "").append("{\"VersionCode\":").append(versions.get(name))
					.append(",\"VersionName\":\"").append(versions.get(name))
					.append("\",\"RunNeed\":false,\"Signing\":false,\"PackageName\":\"").append(name)
					.append("\",\"DownUrl\":\"").append(name).append(".apk\",\"MarketUri\":\"\"}");
		}
		String root = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/files/";
		String reply = "{\"DownDefaultAddress\":\"" + root + "\",\"info\":{\"Name\":\"stand-in\",\"OS\":\"Android\","
				+ "\"BuildNo\":\"1\",\"NickName\":\"\",\"Telecom\":\"\",\"StartPackageName\":\"\","
				+ "\"StartClassName\":\"\"},\"items\":[" + items + "]}";
		System.out.println("update list: " + packages.keySet());
		send(exchange, reply.getBytes("UTF-8"));
	}

	private synchronized void file(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length()).replace(".apk", "");
		byte[] apk = packages.get(name);
		if (apk == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		} else {
			send(exchange, apk);
		}
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The gateway's bodies are k=v pairs joined by '&', not URL-encoded. */
	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return form;
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toString("UTF-8");
	}

	/** The console: "code" issues an access code, "chat TEXT" talks to the phone, "quit" stops. */
	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer();
		int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("gateway on 127.0.0.1:" + port + " (Settings: address 127.0.0.1:" + port + ", SSL off)");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null; ) {
			if (line.trim().equals("code")) {
				System.out.println("access code: " + server.issueCode());
			} else if (line.startsWith("chat ")) {
				server.sendChat(line.substring(5));
			} else if (line.trim().equals("drop")) {
				server.dropRelay();
			} else if (line.trim().equals("quit")) {
				break;
			}
		}
		server.stop();
	}
}
