package com.raltetix.rs.exception;

/**
 * A failed step of the connection to the support server: the gateway calls, the connect page and
 * the engine connect. The code selects the error text; a message given by the server replaces it.
 */
public final class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param source the object whose step failed (kept out of the message)
	 * @param code the error code, see getErrorMessage
	 * @param cause the exception that made the step fail, or null
	 */
	public ConnectionException(Object source, int code, Throwable cause) {
		this(source, code, cause, null);
	}

	/**
	 * A null message gives the text of the code.
	 */
	public ConnectionException(Object source, int code, Throwable cause, String message) {
		super(message != null ? message : getErrorMessage(code), cause);
	}

	/**
	 * The text shown to the user for an error code. Unknown codes give a general text with the
	 * code in it.
	 */
	public static String getErrorMessage(int code) {
		switch (code) {
		case 409:
			return "The server refused the support request (409).";
		case 413:
			return "The server refused the request (413).";
		case 20001:
			return "The server is not available now. Please try again later.";
		case 20002:
			return "Cannot connect to the server. Please check the server address in Settings.";
		case 20003:
			return "The network is not available. Please check the network connection.";
		case 20004:
			return "Cannot get a connection number from the server.";
		case 20006:
			return "Cannot find the server for this connection number.";
		case 20007:
			return "The connection number is not valid, or the session has ended.";
		case 20008:
			return "The server did not accept the control request.";
		case 20009:
			return "Cannot register the customer with the server.";
		case 20010:
			return "Cannot read the connection settings from the server.";
		case 20011:
			return "Cannot open the connect page of the server.";
		case 20013:
			return "Cannot start the remote support engine.";
		case 20014:
			return "The connection to the server failed.";
		case 20016:
			return "The server refused the request (407).";
		case 20100:
			return "The server refused the support request (999).";
		case 20101:
			return "The server refused the support request (901).";
		case 20103:
			return "The server refused the support request (410).";
		case 20104:
			return "The server refused the support request (992).";
		default:
			return "A connection error occurred (" + code + ").";
		}
	}
}
