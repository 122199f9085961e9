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
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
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
 * queued; console "chat TEXT" sends a chat line (231/41, UTF-16LE) to the phone, "offer PATH"
 * offers a file on the file channel (2) and "request PATH" asks for the phone's file, which is
 * saved in inbox (target/received).
 * The consultation windows (openWindow, or the names after the port on the command line) take
 * support requests into a queue; console "take" (takeCaller) lets the helper take the caller
 * waiting longest, whose next check gets a new access code. Bookings of free hours on the next
 * two days and the files uploaded for them are kept (bookings) and printed.
 * Console "drop" drops the relay connection; SupportApp/4/ConnRetry gives a phone that lost its
 * session a new viewer GUID.
 * Run: mvn -B -q test-compile exec:java -Pserver (port 8080, README), or start(port) from a test.
 */
public final class StubServer {

	private final Set<String> codes = new HashSet<String>();
	private final Random random = new Random();
	private final Map<Integer, Socket> channels = new HashMap<Integer, Socket>();
	private final BlockingQueue<String> fromPhone = new LinkedBlockingQueue<String>();
	/** The same messages kept apart by the channel they came on. */
	private final Map<Integer, BlockingQueue<String>> fromChannel = new java.util.concurrent.ConcurrentHashMap<Integer, BlockingQueue<String>>();
	private final Map<String, byte[]> packages = new LinkedHashMap<String, byte[]>();
	private final Map<String, Integer> versions = new HashMap<String, Integer>();
	private final Map<String, String> windows = new LinkedHashMap<String, String>();
	/** Where the files the phone sends on the file channel (2) are saved. */
	public File inbox = new File("target", "received");
	/** The file offered to the phone, sent once it answers 209/52; the file being received. */
	private File offered;
	private OutputStream incoming;
	private File incomingFile;
	/** Queued support requests by id: window key, phone, text and, once taken, the access code. */
	private final Map<String, String[]> callers = new LinkedHashMap<String, String[]>();
	/** Bookings by id: window key, date, start hour and what the booking says, with its files. */
	private final Map<String, String[]> bookings = new LinkedHashMap<String, String[]>();
	private int lastId;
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
		http.createContext("/relay/support_request_inputs", this::windowUrls);
		http.createContext("/client/support_request/available_check", this::windowState);
		http.createContext("/client/support_request/save", this::queueCaller);
		http.createContext("/client/support_request/check_viewer_ready", this::checkCaller);
		http.createContext("/client/support_request/cancel", this::dropCaller);
		http.createContext("/client/support_request/reject", this::dropCaller);
		http.createContext("/mobile_request_reservation/save", this::book);
		http.createContext("/client/media_viewer/upload", this::upload);
		http.createContext("/files/", this::file);
		http.createContext("/SupportApp/4/ConnRetry", this::connRetry);
		http.start();
		int gatePort = http.getAddress().getPort();
		try {
			relay = new ServerSocket(gatePort + 1, 8, InetAddress.getByName("127.0.0.1"));
		} catch (java.net.BindException e) {
			// The port after a free one was taken: any free pair does when no port was asked.
			http.stop(0);
			if (port != 0) {
				throw e;
			}
			return start(0);
		}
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

	/** The next message the phone sent on that channel (1 = video), or null after the wait. */
	public String nextFromPhone(int channel, long millis) throws InterruptedException {
		return fromChannel.computeIfAbsent(channel, c -> new LinkedBlockingQueue<String>()).poll(millis, TimeUnit.MILLISECONDS);
	}

	/** How many keep-alive packets (0xC9/2) the phone sent. */
	public final java.util.concurrent.atomic.AtomicInteger keepAlives = new java.util.concurrent.atomic.AtomicInteger();

	/** True while the phone holds that channel open. */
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

	/** Offers a file to the phone on the file channel (OFFER [size:i64 LE][name]); it goes after a 209/52. */
	public void offerFile(File file) throws IOException {
		byte[] name = file.getName().getBytes("UTF-8");
		synchronized (this) {
			offered = file;
		}
		sendToPhone(2, 1, 0, ByteBuffer.allocate(8 + name.length).order(ByteOrder.LITTLE_ENDIAN)
				.putLong(file.length()).put(name).array());
	}

	/** Asks for the phone's file at path (REQUEST); after a 209/54 the phone is told to send it (SEND). */
	public void requestFile(String path) throws IOException {
		sendToPhone(2, 2, 0, path.getBytes("UTF-8"));
	}

	/** The phone's answers to an offer or request: the offered file goes in DATA frames and END. */
	private void answered(int type, int id) throws IOException {
		File file;
		synchronized (this) {
			file = offered;
			if (type == 209 && (id == 52 || id == 53)) {
				offered = null;
			}
		}
		if (type == 209 && id == 52 && file != null) {
			byte[] content = Files.readAllBytes(file.toPath());
			for (int at = 0; at < content.length; at += 8192) {
				sendToPhone(2, 5, 0, java.util.Arrays.copyOfRange(content, at, Math.min(content.length, at + 8192)));
			}
			sendToPhone(2, 6, 0, null);
			System.out.println("sent " + file);
		} else if (type == 209 && id == 54) {
			sendToPhone(2, 3, 0, null);
		}
	}

	/** A file frame of the phone (FILE, DATA, END, CANCEL): the file is saved in inbox; END queues "file NAME". */
	private void receiveFile(int type, byte[] extra) throws IOException {
		if (type == 4 && extra.length > 13) {
			inbox.mkdirs();
			incomingFile = new File(inbox, new File(new String(extra, 13, extra.length - 13, "UTF-8")).getName());
			incoming = new FileOutputStream(incomingFile);
		} else if (type == 5 && incoming != null && extra.length > 5) {
			incoming.write(extra, 5, extra.length - 5);
		} else if ((type == 6 || type == 7) && incoming != null) {
			incoming.close();
			incoming = null;
			if (type == 7) {
				incomingFile.delete();
			}
			String message = "file " + (type == 6 ? incomingFile.getName() : "cancelled");
			System.out.println("phone: " + message + " (" + incomingFile + ")");
			fromPhone.add(message);
		} else if (type == 7) {
			System.out.println("phone: file cancelled");
			fromPhone.add("file cancelled");
		}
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
		int channel = -1;
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			StringBuilder hello = new StringBuilder();
			for (int c; (c = in.read()) != '\n' && c >= 0; ) {
				hello.append((char) c);
			}
			channel = Integer.parseInt(hello.toString().split(" ")[0]);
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
				if (channel == 2 && type >= 1 && type <= 7) {
					receiveFile(type, extra);
					continue;
				}
				String text = "";
				if (extra.length > 5) {
					byte[] data = new byte[extra.length - 5];
					System.arraycopy(extra, 5, data, 0, data.length);
					// System info (231/31) has a kind byte and a length before its text, a log chunk
					// (231/32) a length.
					int skip = type == 231 && id == 31 ? 5 : type == 231 && id == 32 ? 4 : 0;
					// A quick-settings answer or notice (231/216) is shown as its bytes in hex.
					text = type == 231 && (id == 41 || id == 42 || id == 60 || skip > 0)
							? new String(data, skip, data.length - skip, "UTF-16LE").replace("\u0000", "")
							: type == 231 && id == 216
							? String.format("%0" + data.length * 2 + "x", new java.math.BigInteger(1, data))
							: data.length + " bytes";
				}
				if (type == 0xC9 && id == 2) {
					keepAlives.incrementAndGet();
				} else {
					String message = type + "/" + id + " " + text;
					System.out.println("phone: " + message);
					fromPhone.add(message);
					answered(type, id);
					fromChannel.computeIfAbsent(channel, c -> new LinkedBlockingQueue<String>()).add(message);
				}
			}
		} catch (IOException e) {
			System.out.println("relay: channel closed");
			synchronized (this) {
				channels.remove(channel, socket);
			}
		}
	}

	private volatile String subdomain;

	/** From now on the gateway sends every caller on to the gateway at that address (a sub-domain). */
	public void redirectTo(String address) {
		subdomain = address;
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
		if (subdomain != null) {
			reply = "{\"subdomain_auth_addr\":\"" + subdomain + "\"}";
		} else if (code != null && isIssued(code)) {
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

	/** The window key the list gives the window (key1, key2 ...), or null. */
	private boolean isWindowKey(String key) {
		for (int i = 1; i <= windows.size(); i++) {
			if (("key" + i).equals(key)) {
				return true;
			}
		}
		return false;
	}

	/** The request URLs of a window, all on this gateway. */
	private synchronized void windowUrls(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
		if (!isWindowKey(form.get("key"))) {
			send(exchange, "{\"retcode\":410,\"message\":\"no such window\"}".getBytes("UTF-8"));
			return;
		}
		String root = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
		String[][] urls = {{"urlSupportRequestSave", "client/support_request/save"},
				{"urlSupportRequestCancel", "client/support_request/cancel"},
				{"urlSupportRequestAvailableCheck", "client/support_request/available_check"},
				{"urlSupportRequestReservationSave", "mobile_request_reservation/save"},
				{"urlSupportRequestStatus", "client/support_request/status"},
				{"urlSupportRequestCheckViewerReady", "client/support_request/check_viewer_ready"},
				{"uriClientMediaViewerUpload", "client/media_viewer/upload"},
				{"uriSupportRequestReject", "client/support_request/reject"}};
		StringBuilder info = new StringBuilder();
		for (String[] url : urls) {
			info.append(info.length() > 0 ? "," : "").append('"').append(url[0]).append("\":\"").append(root).append(url[1]).append('"');
		}
		send(exchange, ("{\"retcode\":100,\"urlInfo\":{" + info + "}}").getBytes("UTF-8"));
	}

	/** The window's queue (callers not yet taken, five minutes each) and its free booking hours. */
	private synchronized void windowState(HttpExchange exchange) throws IOException {
		String key = parseForm(readBody(exchange.getRequestBody())).get("key");
		int waiting = 0;
		for (String[] caller : callers.values()) {
			if (caller[0].equals(key) && caller[3] == null) {
				waiting++;
			}
		}
		StringBuilder dates = new StringBuilder();
		for (int day = 1; day <= 2; day++) {
			String date = LocalDate.now().plusDays(day).toString();
			StringBuilder times = new StringBuilder();
			for (int hour = 9; hour < 18; hour++) {
				String start = String.format("%02d:00", hour);
				if (!isBooked(key, date, start)) {
					times.append(times.length() > 0 ? "," : "").append('"').append(start).append('~')
							.append(String.format("%02d:00", hour + 1)).append('"');
				}
			}
			dates.append(dates.length() > 0 ? "," : "").append("{\"date\":\"").append(date).append("\",\"timeList\":[")
					.append(times).append("]}");
		}
		send(exchange, ("{\"retcode\":100,\"status\":1,\"waitNumber\":" + waiting + ",\"waitMinute\":" + waiting * 5
				+ ",\"reservationPossible\":1,\"businessTimeList\":[" + dates + "]}").getBytes("UTF-8"));
	}

	private boolean isBooked(String key, String date, String start) {
		for (String[] booking : bookings.values()) {
			if (booking[0].equals(key) && booking[1].equals(date) && booking[2].equals(start)) {
				return true;
			}
		}
		return false;
	}

	/** Queues a support request; a request without a phone number is refused (901). */
	private synchronized void queueCaller(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
		String tel = form.get("clientTel");
		if (!isWindowKey(form.get("key")) || tel == null || tel.isEmpty()) {
			send(exchange, "{\"retcode\":\"901\",\"bindingErrors\":[{\"errorMessage\":\"window and phone number needed\"}]}"
					.getBytes("UTF-8"));
			return;
		}
		String id = "req" + (++lastId);
		String content = URLDecoder.decode(form.getOrDefault("requestContent", ""), "UTF-8");
		callers.put(id, new String[] {form.get("key"), tel, content, null});
		System.out.println("queue: " + id + " at " + form.get("key") + ", phone " + tel + ": " + content + " (type \"take\")");
		int port = exchange.getLocalAddress().getPort();
		send(exchange, ("{\"retcode\":\"100\",\"supportRequestId\":\"" + id + "\",\"connectTryMaxMinute\":10,"
				+ "\"vhubInfo\":{\"vhubAddr\":\"127.0.0.1\",\"vhubPort\":" + (port + 1) + "}}").getBytes("UTF-8"));
	}

	/**
	 * The helper takes the caller waiting longest: that request gets a new access code. Returns
	 * the code, or null when nobody waits.
	 */
	public synchronized String takeCaller() {
		for (Map.Entry<String, String[]> caller : callers.entrySet()) {
			if (caller.getValue()[3] == null) {
				caller.getValue()[3] = issueCode();
				System.out.println("taken: " + caller.getKey() + ", access code " + caller.getValue()[3]);
				return caller.getValue()[3];
			}
		}
		return null;
	}

	/** How many callers wait in the windows' queues, not yet taken. */
	public synchronized int waiting() {
		int count = 0;
		for (String[] caller : callers.values()) {
			count += caller[3] == null ? 1 : 0;
		}
		return count;
	}

	/** 100 with the access code once the helper took the request, 201 while it waits. */
	private synchronized void checkCaller(HttpExchange exchange) throws IOException {
		String[] caller = callers.get(parseForm(readBody(exchange.getRequestBody())).get("supportRequestId"));
		String reply;
		if (caller == null) {
			reply = "{\"retcode\":410,\"message\":\"no such request\"}";
		} else if (caller[3] == null) {
			reply = "{\"retcode\":201,\"message\":\"waiting\"}";
		} else {
			reply = "{\"retcode\":100,\"accessCode\":\"" + caller[3] + "\"}";
		}
		send(exchange, reply.getBytes("UTF-8"));
	}

	/** The caller cancelled the request or rejected the session: it leaves the queue. */
	private synchronized void dropCaller(HttpExchange exchange) throws IOException {
		String id = parseForm(readBody(exchange.getRequestBody())).get("guid");
		boolean known = callers.remove(id) != null;
		System.out.println(exchange.getRequestURI().getPath() + ": " + id);
		send(exchange, (known ? "{\"retcode\":100}" : "{\"retcode\":410,\"message\":\"no such request\"}").getBytes("UTF-8"));
	}

	/** Books a free hour of a window (409 when it is taken). */
	private synchronized void book(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
		String key = form.get("relayWindowKey");
		String date = form.get("reservationDate");
		String start = form.get("reservationStartHour") + ":" + form.get("reservationStartMinute");
		if (!isWindowKey(key) || date == null || isBooked(key, date, start)) {
			send(exchange, "{\"retcode\":409,\"message\":\"the time is not free\"}".getBytes("UTF-8"));
			return;
		}
		String id = "res" + (++lastId);
		String end = form.get("reservationEndHour") + ":" + form.get("reservationEndMinute");
		String what = key + " " + date + " " + start + "-" + end + " phone " + form.get("clientTel") + ": "
				+ URLDecoder.decode(form.getOrDefault("requestContent", ""), "UTF-8");
		bookings.put(id, new String[] {key, date, start, what});
		System.out.println("booking " + id + ": " + what);
		send(exchange, ("{\"retcode\":100,\"reservationId\":\"" + id + "\"}").getBytes("UTF-8"));
	}

	/** Files for a booking (multipart: its id, then "mediaFile" parts); each is added as "name (n bytes)". */
	private synchronized void upload(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String delimiter = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
		// ISO-8859-1 keeps one char per byte, so the parts' lengths are their byte counts.
		String body = new String(readAll(exchange.getRequestBody()), "ISO-8859-1");
		String id = null;
		List<String> files = new ArrayList<String>();
		for (String part : body.split(delimiter)) {
			int blank = part.indexOf("\r\n\r\n");
			if (blank < 0) {
				continue;
			}
			String head = part.substring(0, blank);
			int data = part.length() - blank - 4;
			if (head.contains("name=\"id\"")) {
				id = part.substring(blank + 4);
			} else if (head.contains("filename=\"")) {
				int name = head.indexOf("filename=\"") + 10;
				files.add(head.substring(name, head.indexOf('"', name)) + " (" + data + " bytes)");
			}
		}
		String[] booking = bookings.get(id);
		if (booking == null) {
			send(exchange, "{\"retcode\":410,\"message\":\"no such booking\"}".getBytes("UTF-8"));
			return;
		}
		booking[3] += " " + files;
		System.out.println("booking " + id + " files: " + files);
		send(exchange, "{\"retcode\":100}".getBytes("UTF-8"));
	}

	/** What each booking says: window key, date, hours, phone, text and the files uploaded for it. */
	public synchronized List<String> bookings() {
		List<String> list = new ArrayList<String>();
		for (String[] booking : bookings.values()) {
			list.add(booking[3]);
		}
		return list;
	}

	/** Offers a package file in the update list (path "update") under its name and version; a null file is listed but not served. */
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

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toString("UTF-8");
	}

	/**
	 * The console: "code" issues an access code, "chat TEXT" talks to the phone, "cmd TEXT" sends
	 * a command (231/100, e.g. "cmd screenlock"), "sysinfo" and "log TYPE LENGTH" ask for the
	 * phone's system information and log, "quick KIND CODE [VALUE]" reads, applies or opens the
	 * phone's quick settings (231/216), "quit" stops.
	 */
	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer();
		int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		for (int i = 1; i < args.length; i++) { // the windows to open, after the port
			server.openWindow(args[i], args[i]);
		}
		System.out.println("gateway on 127.0.0.1:" + port + " (Settings: address 127.0.0.1:" + port + ", SSL off)");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null; ) {
			if (line.trim().equals("code")) {
				System.out.println("access code: " + server.issueCode());
			} else if (line.trim().equals("take")) { // the helper takes the waiting caller
				String code = server.takeCaller();
				System.out.println(code == null ? "nobody waits" : "the caller connects with access code " + code);
			} else if (line.startsWith("chat ")) {
				server.sendChat(line.substring(5));
			} else if (line.startsWith("offer ")) {
				server.offerFile(new File(line.substring(6).trim()));
			} else if (line.startsWith("request ")) {
				server.requestFile(line.substring(8).trim());
			} else if (line.trim().equals("sysinfo")) {
				server.sendToPhone(0, 231, 31, null);
			} else if (line.startsWith("log ")) {
				// "log TYPE LENGTH": TYPE 2..7 the lowest priority, LENGTH 2 the last 500 lines.
				String[] ask = line.trim().split(" +");
				server.sendToPhone(0, 231, 32, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
						.putInt(Integer.parseInt(ask[1])).putInt(Integer.parseInt(ask[2])).array());
			} else if (line.startsWith("quick ")) {
				// "quick KIND CODE [VALUE]": 1 GROUP reads, 2 CODE VALUE applies, 3 CODE opens a page.
				String[] ask = line.trim().split(" +");
				server.sendToPhone(0, 231, 216, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
						.put(Byte.parseByte(ask[1])).putShort(Short.parseShort(ask[2]))
						.put(ask.length > 3 ? Byte.parseByte(ask[3]) : 0).array());
			} else if (line.startsWith("cmd ")) {
				server.sendToPhone(0, 231, 100, line.substring(4).getBytes("UTF-8"));
			} else if (line.trim().equals("drop")) {
				server.dropRelay();
			} else if (line.trim().equals("quit")) {
				break;
			}
		}
		server.stop();
	}
}
