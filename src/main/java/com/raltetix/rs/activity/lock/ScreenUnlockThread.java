/*
 * Sends the unlock pair 231/193 on a worker thread. Only if the send succeeds does it return the
 * app to remote-support mode: control enabled, support notification shown, floating view unlocked,
 * support text shown on the ScreenPanel, AppConfig.screenLocked cleared, LockStateNotifier told
 * and the last locked app cleared. A failed send becomes a ConnectionException caught in the same
 * method, logged, and answered by posting ScreenUnlockErrorCallback through the activity's helper.
 */
package com.raltetix.rs.activity.lock;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.activity.edit.ManualConnActivity;
import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.device.ApplicationLock;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.state.LockStateNotifier;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class ScreenUnlockThread extends Thread {
	final ScreenUnlockFunction unlockFunction;

	ScreenUnlockThread(ScreenUnlockFunction function) {
		unlockFunction = function;
	}

	/**
	 * 1. ServiceBind로 화면 잠금 해제 메시지를 전송한다.<br>
	 * 2. 원격 지원이 시작되었다는 Notification을 표시한다.<br>
	 * 3. FloatingView의 잠금 상태를 해제한다.<br>
	 * 4. 전송에 실패하면 오류를 표시한다.
	 * 
	 */

	@Override
	public final void run() {
		// agentSender is used without a null check; ScreenUnlockFunction starts this thread only
		// after isConnected has found it non-null, and otherwise this would throw
		// NullPointerException.
		boolean sent = ServiceBind.getInstance(null).agentSender.send(231, 193);
		try {
			if (!sent) {
				throw new ConnectionException("ScreenUnlockFunction", 20003, null);
			}	/* endif */
			
			ServiceBind.getInstance(null).setControlEnabled(true);
			
			if (AppUtil.currentActivity.getClass().equals(AutoConnActivity.class)) {
				((AutoConnActivity) AppUtil.currentActivity).showRemoteSupportNotification();
			} else if (AppUtil.currentActivity.getClass().equals(ManualConnActivity.class)) {
				((ManualConnActivity) AppUtil.currentActivity).showRemoteSupportNotification();
			}
			
			FloatingView.setLockState(false);
			ScreenPanel.showMessage(unlockFunction.getString(R.string.common_support));
			AppConfig.screenLocked = false;
			
			LockStateNotifier.notifyUnlocked();
			ApplicationLock.clearLastApp();
		} catch (ConnectionException e) {
			RemoteLog.warnException("ScreenUnlockFunction", e);
			unlockFunction.getHelper().postDelayed(new ScreenUnlockErrorCallback(this), 0);
		}
	}
}
