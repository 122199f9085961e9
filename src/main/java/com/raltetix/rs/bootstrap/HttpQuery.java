package com.raltetix.rs.bootstrap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The client of the support server's web pages: form posts, GET requests and multipart uploads
 * over HttpURLConnection (HttpsURLConnection for https addresses). Redirects are followed, also
 * from http to https; getUrl and getResponseCode then tell the final address and status of the
 * last request. A reply of 400 or more throws. An empty reply is returned as the constant "".
 */
public final class HttpQuery {

	private static final int TIMEOUT_MS = 20000;
	private static final int TIMEOUT_LONG_MS = 50000;
	private static final int MAX_REDIRECTS = 5;
	private static final String FORM_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

	/** The address the last reply came from, after redirects. */
	private URL url;
	/** The status of the last reply, -1 before any reply. */
	private int responseCode = -1;

	public HttpQuery() {
	}

	/**
	 * Posts a form body ("k=v&k=v", sent as given) and returns the reply text.
	 */
	public String post(String url, String params) throws Exception {
		return sendRequest(url, params, true, false, false);
	}

	/**
	 * Same as post, and asks for a JSON reply.
	 */
	public String postJson(String url, String params) throws Exception {
		return sendRequest(url, params, true, false, true);
	}

	/**
	 * @param post true posts params as a form body; false sends a GET whose query is params (the
	 *            query of url is replaced by it), or url as it is when params is null or empty
	 * @param longTimeout waits 50 s instead of 20 s for the connection and for the reply
	 * @param json asks for a JSON reply (Accept: application/json)
	 */
	public String sendRequest(String url, String params, boolean post, boolean longTimeout,
			boolean json) throws Exception {
		String target = url;
		List<Object> body = null;
		if (post) {
			body = new ArrayList<Object>();
			body.add((params == null ? "" : params).getBytes("UTF-8"));
		} else if (params != null && params.length() > 0) {
			int query = url.indexOf('?');
			target = (query < 0 ? url : url.substring(0, query)) + "?" + params;
		}
		return execute(target, body, FORM_TYPE, null, json, longTimeout ? TIMEOUT_LONG_MS : TIMEOUT_MS);
	}

	/**
	 * Posts the builder's parts as multipart/form-data: the id and type fields, then for each file
	 * its bytes and its 100x100 JPEG thumbnail, and the closing boundary.
	 */
	public String sendMultipartRequest(String url, WebAttachBuilder builder) throws Exception {
		List<Object> body = new ArrayList<Object>();
		body.add(builder.getIdParam().getBytes("UTF-8"));
		for (int i = 0; i < builder.getFileCount(); i++) {
			body.add(builder.getFileParam(i).getBytes("UTF-8"));
			body.add(Integer.valueOf(i));
			body.add(builder.getThumbnailFileParam(i).getBytes("UTF-8"));
			body.add(readAll(builder.createThumbnailStream(i)));
		}
		body.add((builder.lineBreak + builder.boundaryPrefix + builder.boundary + builder.boundaryPrefix
				+ builder.lineBreak).getBytes("UTF-8"));
		return execute(url, body, "multipart/form-data; boundary=" + builder.boundary, builder, true,
				TIMEOUT_LONG_MS);
	}

	/**
	 * The address the last reply came from, after redirects; null before any reply.
	 */
	public URL getUrl() {
		return url;
	}

	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * Checks that the certificate of an https session is valid for the host the session is
	 * connected to, as the platform's default verifier does.
	 */
	public static boolean verifySession(SSLSession session) {
		return session != null
				&& HttpsURLConnection.getDefaultHostnameVerifier().verify(session.getPeerHost(), session);
	}

	/**
	 * Sends one request and follows redirects. body holds byte arrays and, for uploads, the
	 * indexes of the builder's files; a null body sends a GET. 301, 302 and 303 go on as a GET,
	 * 307 and 308 repeat the body.
	 */
	private String execute(String target, List<Object> body, String contentType,
			WebAttachBuilder files, boolean json, int timeout) throws IOException {
		URL current = new URL(target);
		for (int redirects = 0;; redirects++) {
			HttpURLConnection conn = (HttpURLConnection) current.openConnection();
			try {
				conn.setInstanceFollowRedirects(false);
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setUseCaches(false);
				if (json) {
					conn.setRequestProperty("Accept", "application/json");
				}
				if (body != null) {
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", contentType);
					conn.setFixedLengthStreamingMode(lengthOf(body, files));
					OutputStream out = conn.getOutputStream();
					try {
						writeBody(out, body, files);
					} finally {
						out.close();
					}
				}
				responseCode = conn.getResponseCode();
				url = current;
				String location = conn.getHeaderField("Location");
				if (responseCode >= 300 && responseCode < 400 && location != null
						&& redirects < MAX_REDIRECTS) {
					current = new URL(current, location);
					if (responseCode != 307 && responseCode != 308) {
						body = null;
					}
					continue;
				}
				if (responseCode >= 400) {
					throw new IOException("HTTP " + responseCode + " from " + current);
				}
				byte[] reply = readAll(conn.getInputStream());
				if (reply.length == 0) {
					return "";
				}
				return new String(reply, charsetOf(conn.getContentType()));
			} finally {
				conn.disconnect();
			}
		}
	}

	private static long lengthOf(List<Object> body, WebAttachBuilder files) {
		long length = 0;
		for (Object part : body) {
			if (part instanceof byte[]) {
				length += ((byte[]) part).length;
			} else {
				length += ((File) files.files.get(((Integer) part).intValue())).length();
			}
		}
		return length;
	}

	private static void writeBody(OutputStream out, List<Object> body, WebAttachBuilder files)
			throws IOException {
		byte[] chunk = new byte[8192];
		for (Object part : body) {
			if (part instanceof byte[]) {
				out.write((byte[]) part);
				continue;
			}
			FileInputStream in = files.openFile(((Integer) part).intValue());
			if (in == null) {
				throw new IOException("cannot open attachment " + part);
			}
			try {
				int n;
				while ((n = in.read(chunk)) != -1) {
					out.write(chunk, 0, n);
				}
			} finally {
				in.close();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		try {
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
		} finally {
			in.close();
		}
		return buffer.toByteArray();
	}

	/**
	 * The charset named in a Content-Type header, UTF-8 when there is none.
	 */
	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String param : contentType.split(";")) {
				param = param.trim();
				if (param.regionMatches(true, 0, "charset=", 0, 8) && param.length() > 8) {
					return param.substring(8).replace("\"", "").trim();
				}
			}
		}
		return "UTF-8";
	}
}
