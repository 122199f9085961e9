package com.raltetix.commons.voicechat;

/**
 * One call line of the voice chat: the SDK session it holds (-1 when none), whether that call is
 * still ringing (received, not answered) and whether it is established. P2pApplication keeps a
 * fixed set of lines; reset() frees a line for the next call.
 */
final class Line {

	private final String lineName;
	private long sessionId = -1L;
	private boolean recvCallState;
	private boolean sessionState;
	private boolean videoState;

	Line( String lineName ) {
		this.lineName = lineName;
	}

	String getLineName() {
		return lineName;
	}

	long getSessionId() {
		return sessionId;
	}

	void setSessionId( long sessionId ) {
		this.sessionId = sessionId;
	}

	/** True while an incoming call on this line rings and has not been answered. */
	boolean getRecvCallState() {
		return recvCallState;
	}

	void setRecvCallState( boolean recvCallState ) {
		this.recvCallState = recvCallState;
	}

	/** True while the call on this line is established. */
	boolean getSessionState() {
		return sessionState;
	}

	void setSessionState( boolean sessionState ) {
		this.sessionState = sessionState;
	}

	/** Whether the call on this line carries video; voice chat answers audio only. */
	void setVideoState( boolean videoState ) {
		this.videoState = videoState;
	}

	/** Frees the line: no session, nothing ringing, no call. */
	void reset() {
		sessionId = -1L;
		recvCallState = false;
		sessionState = false;
		videoState = false;
	}

	/** True when the line holds no call, ringing or established. */
	boolean isFree() {
		return !recvCallState && !sessionState;
	}
}
