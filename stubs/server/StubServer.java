package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the support server, which commands other machines: a plain web gateway on
 * 127.0.0.1 for the access-code job. It issues six-digit access codes (console command "code")
 * and answers WebRelay/GATE100M for a code it issued with the session values GateConnector reads
 * (the relay on this machine); any other code gets retcode 992, the gateway's "no such code".
 * Run: mvn -B -q test-compile exec:java -Pserver (port 8080, README), or start(port) from a test.
 */
public final class StubServer {

	private final Set<String> codes = new HashSet<String>();
	private final Random random = new Random();
	private HttpServer http;

	/** Starts the gateway on 127.0.0.1:port (0 picks a free port); returns the port. */
	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/WebRelay/GATE100M", this::gate100m);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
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
			reply = toJson(sessionValues(code, exchange.getLocalAddress().getPort()));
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

	/** The console: "code" issues an access code, "quit" stops. */
	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer();
		int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("gateway on 127.0.0.1:" + port + " (Settings: address 127.0.0.1:" + port + ", SSL off)");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null; ) {
			if (line.trim().equals("code")) {
				System.out.println("access code: " + server.issueCode());
			} else if (line.trim().equals("quit")) {
				break;
			}
		}
		server.stop();
	}
}
