/*
 * Sends the screen-lock pair 231/191 through ServiceBind's agentSender on its own thread. When the
 * send succeeds it turns control off, shows the remote-stop notification, sends message 0 to the
 * owner's fallbackHandler, sets the shared AppConfig.screenLocked flag and calls
 * LockStateNotifier.notifyLocked. A failed send becomes a ConnectionException that is caught in
 * the same method, logged, and answered by posting ScreenLockErrorCallback through the owner's
 * helper with no delay.
 */
package com.raltetix.rs.activity.lock;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.activity.edit.ManualConnActivity;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.state.LockStateNotifier;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * 화면 잠금 상태를 서버에 알리는 Thread
 */
final class ScreenLockCheckThread extends Thread {
	final ScreenLockFunction lockFunction;

	ScreenLockCheckThread(ScreenLockFunction activity) {
		lockFunction = activity;
	}

	/**
	 * Thread 동작을 처리하는 함수<br>
	 * 1. ServiceBind로 화면 잠금 상태 메시지를 전송한다.<br>
	 * 2. 전송에 성공하면 잠금 상태를 표시하고, 실패하면 오류를 표시한다.<br>
	 * 
	 */
	@Override
	public final void run() {
		boolean sent = ServiceBind.getInstance(null).agentSender.send(231, 191);
		try {
			if (!sent) {
				throw new ConnectionException("ScreenLockFunction", 20003, null);
			}	/* endif */
			
			ServiceBind.getInstance(null).setControlEnabled(false);
			// The class must match exactly, so a subclass of either activity, or any other current
			// activity, gets no notification.
			if (AppUtil.currentActivity.getClass().equals(AutoConnActivity.class)) {
				((AutoConnActivity) AppUtil.currentActivity).showRemoteStopNotification();
			} else if (AppUtil.currentActivity.getClass().equals(ManualConnActivity.class)) {
				((ManualConnActivity) AppUtil.currentActivity).showRemoteStopNotification();
			}
			
			lockFunction.fallbackHandler.sendEmptyMessage(0);
			
			AppConfig.screenLocked = true;
			LockStateNotifier.notifyLocked();
		} catch (ConnectionException e) {
			RemoteLog.warnException("ScreenLockFunction", e);
			lockFunction.getHelper().postDelayed(new ScreenLockErrorCallback(this), 0);
		}
	}
}
