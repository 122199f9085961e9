/*
 * Coordinates reconnect attempts through static volatile fields shared by several threads. A start
 * method sets the state to RUNNING and the type, then starts a delay thread that calls
 * runReconnection. runReconnection sets the session token, either from connectionUrl or from a
 * GUID fetched through GateConnector, then starts a watch thread. The watch thread polls until the
 * state resolves, then reports to the listener, falls back to auto reconnect, or starts a retry
 * thread that reruns runReconnection. STATE_SUCCESS is never assigned in this class, so success is
 * seen only when the public field is written.
 */
package com.raltetix.rs.util;

import android.content.Context;
import com.raltetix.app.AppConfig;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.listener.StatusListener;

public final class ReconnectManager {
	/**
	 * Values for reconnectType; -1 means that no attempt is active, and it is set again once a
	 * result has been handled.
	 */
	public static final int	 RECONN_PC2MOBILE = 0;
	public static final int	 RECONN_MOBILE2PC = 1;

	/**
	 * isReconnectFailed treats FAILED, STALE and TIMEOUT alike; CANCELED is read only by
	 * isCanceled.
	 */
	public static final int	 STATE_NONE       = 0;
	public static final int	 STATE_RUNNING    = 1;
	public static final int	 STATE_SUCCESS    = 2;
	public static final int	 STATE_FAILED     = 3;
	public static final int	 STATE_TIMEOUT    = 4;
	public static final int	 STATE_CANCELED   = 5;
	public static final int	 STATE_STALE      = 6;

	/**
	 * Measured from manualStartTime (60 s), lastActiveTime (5 min) and, once finish is requested,
	 * waitStartTime (20 s).
	 */
	public static final int	 MANUAL_TIMEOUT_MS = 60 * 1000;
	public static final int STALE_TIMEOUT_MS = 5 * 60 * 1000;
	private static final int MANUAL_WAIT_MS = 20 * 1000;
	
	public static final int MODE_OFF = 0;
	public static final int MODE_ON = 1;
	
	private static final String TAG = "ConnManager";
	/**
	 * When true, startManualReconnect does not start a second thread chain.
	 */
	public static volatile boolean isRunningReconnect = false;
	public static volatile int     reconnectType      = -1;
	public static volatile int     reconnectState     = STATE_NONE;
	public static volatile long    lastActiveTime     = 0;
	public static volatile String  reconnectGuid      = "";
	public static volatile long    waitStartTime      = 0;
	public static volatile String  sessionKey         = "";
	public static volatile boolean manualReconnect    = false;
	public static volatile String  serverHost         = "";
	public static volatile String  serverPort         = "";
	public static volatile String  connectionUrl      = "";
	private static boolean      reconnectEnabled   = false;

	public static volatile long    manualStartTime    = 0;
	public static volatile long    sessionId          = 0;
	public static volatile boolean isFinishRequested  = false;

	public static StatusListener listener          = null;

	public static void setListener(StatusListener statusListener) {
		listener = statusListener;
	}

	/**
	 * Returns without effect if auto reconnect is disabled, a mobile-to-PC attempt holds the type,
	 * or any attempt is RUNNING; otherwise it claims the state before starting the thread.
	 */
	public static void startAutoReconnect(Context context) {
		if (context == null || !AppConfig.autoReconnectEnabled
				|| reconnectType == RECONN_MOBILE2PC
				|| reconnectState == STATE_RUNNING)
			return;

		RemoteLog.info(TAG, "procAutoReconnect");
		isRunningReconnect = true;
		reconnectState = STATE_RUNNING;
		reconnectType = RECONN_PC2MOBILE;
		startManualReconnectThread(context);
	}

	/**
	 * Always takes over the type and state, even while a chain runs; a pending delay or retry
	 * thread reads the new type when it calls runReconnection.
	 */
	public static void startManualReconnect(Context context) {
		if (context == null)
			return;
		RemoteLog.info(TAG, "procManualReconnect ConnManager.isRunningReconnect : "
										+ isRunningReconnect);
		reconnectState = STATE_RUNNING;
		reconnectType = RECONN_MOBILE2PC;
		if (!isRunningReconnect)
			startManualReconnectThread(context);
		isRunningReconnect = true;
	}

	private static void startManualReconnectThread(Context context) {
		RemoteLog.info(TAG, "procManualReconnectionThread");
		// Starts the 60-second budget; retries do not reset it, so all retries together share one
		// limit. Clearing manualReconnect lets isCanceled depend only on the state.
		manualStartTime = System.currentTimeMillis();
		manualReconnect = false;
		new ReconnectDelayThread(context).start();
	}

	static void runReconnection(Context context) {
		RemoteLog.info(TAG, "procReconnection");
		// With lastActiveTime still 0, the difference far exceeds 300000 ms, so the attempt is
		// marked STALE; the branch below still runs and may overwrite the state with FAILED.
		if (isLastActiveStale()) {
			reconnectState = STATE_STALE;
		}
		if (reconnectType == RECONN_PC2MOBILE) {
			RemoteLog.info(TAG, "procReconnection RECONN_PC2MOBILE");
			boolean result = requestSelfReconnect();
			if (result) {
				AppUtil.startReconnect(context);
			}
		} else if (reconnectType == RECONN_MOBILE2PC) {
			RemoteLog.info(TAG, "procReconnection RECONN_MOBILE2PC");
			boolean result = requestManualReconnect(context);
			if (result) {
				AppUtil.startReconnect(context);
			}
		} else {
			RemoteLog.info(TAG, "procReconnection else");
		}

		// Started whatever the result, so each attempt ends in procAfterManualReconnResult.
		startManualReconnectWatch(context);
	}

	private static void startManualReconnectWatch(final Context context) {
		RemoteLog.info(TAG, "checkManualReconnectStateThread");
		new ManualReconnectWatchThread(context).start();
	}

	static void checkManualReconnectState(final Context context) {
		RemoteLog.info(TAG, "checkManualReconnectState");

		try {
			// checkManualTimeout runs first, so a state left at RUNNING becomes TIMEOUT 60 s after
			// manualStartTime and the loop ends. A wait timeout ends it without changing the
			// state.
			while (true) {
				checkManualTimeout();
				if (isReconnectSuccess() || isReconnectFailed()
					|| isWaitTimeout()) {
					break;
				}
				Thread.sleep(500);
			}
			procAfterManualReconnResult(context);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Timeout is checked before cancel, so an overtime attempt reports overtime even if it was
	 * canceled. A wait timeout with the state still RUNNING matches neither branch and only clears
	 * the flags.
	 */
	private static void procAfterManualReconnResult(Context context) {
		RemoteLog.info(TAG, "procAfterManualReconnResult : " + reconnectType);
		// The listener is the close screen's; a reconnect the transport starts may run without one.
		if (isReconnectSuccess()) {
			RemoteLog.info(TAG, "Success");
			if (listener != null) listener.onStatus(0);
		} else if (isReconnectFailed()) {
			if (isManualTimeout()) {
				RemoteLog.info(TAG, "Overtime");
				if (listener != null) listener.onStatus(1);
			} else if (isCanceled() && !AppUtil.isNetworkAvailable()) {
				RemoteLog.info(TAG, "cancel");
				if (listener != null) listener.onStatus(1);
				// Cleared first because startAutoReconnect returns early while the type is
				// MOBILE2PC; the return keeps the running flag that startAutoReconnect sets.
				reconnectType = -1;
				isRunningReconnect = false;
				startAutoReconnect(context);
				return;
			} else if (!isFinishRequested) {
				RemoteLog.info(TAG, "retryManualReconnection");
				// Returning keeps the type and running flag, so the retry reruns the same branch.
				startRetryReconnect(context);
				return;
			} else {
				RemoteLog.info(TAG, "finish");
				if (listener != null) listener.onEmpty();
			}
		}
		isRunningReconnect = false;
		reconnectType = -1;
	}

	private static void startRetryReconnect(Context context) {
		// Without this the next watcher would exit at once on the old failure. Example: a failure
		// at 20 s gives a retry at 25 s; at 60 s the watcher sets TIMEOUT and overtime is
		// reported.
		reconnectState = STATE_RUNNING;
		new RetryReconnectThread(context).start();
	}

	private static void checkManualTimeout() {
		if (manualStartTime != 0
			&& System.currentTimeMillis() - manualStartTime > MANUAL_TIMEOUT_MS) {
			reconnectState = STATE_TIMEOUT;
		}
	}

	static boolean isReconnectSuccess() {
		return reconnectState == STATE_SUCCESS;
	}

	private static boolean isCanceled() {
		// A true manualReconnect counts as a cancel whatever the state is.
		return reconnectState == STATE_CANCELED || manualReconnect == true;
	}

	static boolean isReconnectFailed() {
		return reconnectState == STATE_FAILED || reconnectState == STATE_STALE || reconnectState == STATE_TIMEOUT;
	}

	private static boolean isWaitTimeout() {
		// Applies only after finish is requested and waitStartTime is set.
		return waitStartTime != 0 && isFinishRequested
				&& System.currentTimeMillis() - waitStartTime > MANUAL_WAIT_MS;
	}

	private static boolean isLastActiveStale() {
		return System.currentTimeMillis() - lastActiveTime > STALE_TIMEOUT_MS;
	}

	private static boolean isManualTimeout() {
		// Unlike checkManualTimeout, this has no zero check on manualStartTime.
		return System.currentTimeMillis() - manualStartTime > MANUAL_TIMEOUT_MS;
	}

	/**
	 * Returns true only when a GUID was obtained and the token URL was rebuilt; every other path
	 * leaves the state FAILED for the watcher.
	 */
	static boolean requestManualReconnect(Context context) {
		RemoteLog.info(TAG, "assignReconnInfoOnWeb");
		boolean result = false;
		try {
			if (!AppUtil.isNetworkAvailable()) {
				RemoteLog.info(TAG, "assignReconnInfoOnWeb not Online");
				reconnectState = STATE_FAILED;
			} else {
				RemoteLog.info(TAG, "---- request reconn_guid ----");
				
				GateConnector gateConnector = GateConnector.getInstance();
				
				// A GUID from an earlier attempt is reused, so retries skip both server requests.
				if (reconnectGuid.equals("")) {
					String deviceKey = AppUtil.getPhoneNumber(context);
					if (deviceKey == null) deviceKey = "";
					reconnectGuid = gateConnector.requestConnRetry(serverPort,
									serverHost, String.valueOf(sessionId),
									deviceKey);
					
					RemoteLog.info(TAG, "requestManualReconnectTo5xServer : "
								+ reconnectGuid);
				}
				
				
				// re-req in case failed
				if (reconnectGuid.equals("") || reconnectGuid.length() <= 0) {
					String deviceKey = AppUtil.getPhoneNumber(context);
					if (deviceKey == null) deviceKey = "";
					// Fallback request keyed by sessionKey instead of sessionId.
					reconnectGuid = gateConnector.requestDisconnectRetry(serverPort,
									serverHost, sessionKey,
									deviceKey);
					
					RemoteLog.info(TAG, "requestManualReconnectTo50Server : "
								+ reconnectGuid);
				}
				
				if (reconnectGuid.equals("") || reconnectGuid.length() <= 0) {
					reconnectState = STATE_FAILED;
					RemoteLog.error(TAG, "MANUAL_RECONN_FAIL");
				} else {
					// create new session url for reconnecting
					int index = connectionUrl.indexOf("viewerGUID=");
					String front;
					front = connectionUrl.substring(0, index);
					front += "viewerGUID=";
					front += reconnectGuid;
					// Example: "a?x=1&viewerGUID=old&y=2" with GUID "new" gives
					// "a?x=1&viewerGUID=new&y=2"; if viewerGUID is the last parameter, end is "".
					int endIndex = connectionUrl.indexOf("&", (index + 1));
					String end = endIndex < 0 ? "" : connectionUrl.substring(endIndex);
					String url = front + end;
					gateConnector.setSessionToken(url);
					
					result = true;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// E.g. a connect string without viewerGUID: the attempt failed, for the watcher to report.
			reconnectState = STATE_FAILED;
		}
		
		return result;
	}

	/**
	 * Uses connectionUrl unchanged, with no server request.
	 */
	private static boolean requestSelfReconnect() {
		RemoteLog.info(TAG, "assignReconnInfoOnSelf");
		if (!AppUtil.isNetworkAvailable()) {
			RemoteLog.error(TAG, "assignReconnInfoOnSelf not Online");
			reconnectState = STATE_FAILED;
			return false;
		} else {
			GateConnector.getInstance().setSessionToken(connectionUrl);
			return true;
		}
	}
	
	/**
	 * Both accessors act only when AppUtil.isAllowed passes; otherwise this returns false and the
	 * setter ignores the value.
	 */
	public static boolean isReconnectEnabled(Context context) {
		if(!AppUtil.isAllowed(context)) return false;
		return reconnectEnabled;
	}
	
	public static void setReconnectEnabled(Context context, boolean enabled) {
		if(!AppUtil.isAllowed(context)) return;
		reconnectEnabled = enabled;
	}
}
