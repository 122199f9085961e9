/*
 * Stand-in for com.portsip.PortSipSdk, the PortSIP VoIP SDK: a commercial SDK with native
 * libraries that no package registry serves. It is plain Java with only the members the app calls
 * (com.raltetix.commons.voicechat.PortSIPVoiceChat and P2pApplication) and carries no SIP or audio.
 * The licence check stays in force: it accepts no licence key, so registerServer always ends in
 * onRegisterFailure and the app takes its failed-registration path. On a device the real SDK
 * takes its place.
 */
package com.portsip;

import android.content.Context;

/**
 * The SDK object: call manager, initialisation, user and registration, audio settings and
 * calls. Methods return 0 on success or a negative error code.
 */
public class PortSipSdk {

	/** The licence key was refused (one of the two codes the app checks for). */
	private static final int ERROR_LICENSE_REFUSED = -60087;
	/** The call manager is missing, or the SDK is not initialised or has no user. */
	private static final int ERROR_NOT_INITIALIZED = -60098;
	/** No call session with that id: the stand-in never has one. */
	private static final int ERROR_INVALID_SESSION = -60099;

	private OnPortSIPEvent listener;
	private boolean callManagerCreated;
	private boolean initialized;
	private boolean userSet;

	/** The application that receives the registration and call events. */
	public void setOnPortSIPEvent(OnPortSIPEvent listener) {
		this.listener = listener;
	}

	public void CreateCallManager(Context context) {
		callManagerCreated = true;
	}

	/** Ends the call manager; initialize and setUser are needed again after this. */
	public void DeleteCallManager() {
		callManagerCreated = false;
		initialized = false;
		userSet = false;
	}

	/** The initialisation of the older SDK line (boolean options). */
	public int initialize(int transport, int option, String logPath, int logLevel, String agent,
			boolean optionA, boolean optionB) {
		return initialize();
	}

	/** The initialisation of the newer SDK line (int options). */
	public int initialize(int transport, int option, String logPath, int logLevel, String agent,
			int optionA, int optionB) {
		return initialize();
	}

	private int initialize() {
		if (!callManagerCreated) {
			return ERROR_NOT_INITIALIZED;
		}
		initialized = true;
		return 0;
	}

	/** No licence key is accepted here: the key the app gives is refused. */
	public int setLicenseKey(String key) {
		return ERROR_LICENSE_REFUSED;
	}

	public int setUser(String userName, String displayName, String authName, String password,
			String localIP, int localSipPort, String userDomain, String sipServer, int sipServerPort,
			String stunServer, int stunServerPort, String outboundServer, int outboundServerPort) {
		if (!initialized) {
			return ERROR_NOT_INITIALIZED;
		}
		userSet = true;
		return 0;
	}

	/**
	 * Without an accepted licence key no registration is made: the listener gets
	 * onRegisterFailure at once and the licence error comes back.
	 */
	public int registerServer(int expires, int retries) {
		if (!initialized || !userSet) {
			return ERROR_NOT_INITIALIZED;
		}
		if (listener != null) {
			listener.onRegisterFailure("License key refused", ERROR_LICENSE_REFUSED);
		}
		return ERROR_LICENSE_REFUSED;
	}

	/** Nothing is ever registered with the stand-in, so there is nothing to withdraw. */
	public void unRegisterServer() {
	}

	public int clearAudioCodec() {
		return audioResult();
	}

	public int addAudioCodec(int codec) {
		return audioResult();
	}

	public int setLoudspeakerStatus(boolean enable) {
		return audioResult();
	}

	public int enableVAD(boolean enable) {
		return audioResult();
	}

	public int enableCNG(boolean enable) {
		return audioResult();
	}

	public int enableAEC(boolean enable) {
		return audioResult();
	}

	public int enableAEC(int mode) {
		return audioResult();
	}

	public int enableANS(boolean enable) {
		return audioResult();
	}

	public int enableANS(int level) {
		return audioResult();
	}

	public int enableAGC(boolean enable) {
		return audioResult();
	}

	public int enableAGC(int mode) {
		return audioResult();
	}

	/** Audio settings are taken once the SDK is initialised; there is no audio path behind them. */
	private int audioResult() {
		return initialized ? 0 : ERROR_NOT_INITIALIZED;
	}

	public int rejectCall(long sessionId, int code) {
		return ERROR_INVALID_SESSION;
	}

	public int hangUp(long sessionId) {
		return ERROR_INVALID_SESSION;
	}

	public int answerCall(long sessionId, boolean videoCall) {
		return ERROR_INVALID_SESSION;
	}

	public int getAudioRtcpStatistics(long sessionId, int[] statistics) {
		return ERROR_INVALID_SESSION;
	}
}
