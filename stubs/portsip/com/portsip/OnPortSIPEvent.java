/*
 * Stand-in for the event listener of the PortSIP VoIP SDK (com.portsip), a commercial SDK with
 * native libraries that no package registry serves. It holds only the events the app handles
 * (com.raltetix.commons.voicechat.P2pApplication): registration result, incoming and closed call.
 * It is not the SDK: on a device the real SDK takes its place.
 */
package com.portsip;

/**
 * What the SDK reports back to the application: registration with the SIP server and calls.
 */
public interface OnPortSIPEvent {

	/** The SIP server accepted the registration. */
	void onRegisterSuccess(String statusText, int statusCode);

	/** The registration failed or was refused; statusCode is the SIP status or an SDK error code. */
	void onRegisterFailure(String statusText, int statusCode);

	/** A call came in on a new session that has not been answered yet. */
	void onInviteIncoming(long sessionId, String callerDisplayName, String caller);

	/** The call on that session ended. */
	void onInviteClosed(long sessionId);
}
