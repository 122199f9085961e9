/*
 * On any message, whatever it holds, marks the floating view as locked and shows the screen-lock
 * protection text on the ScreenPanel; ScreenUnlockThread undoes this with setLockState(false).
 */
package com.raltetix.rs.activity.lock;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.util.AppUtil;

final class ScreenLockMessageHandler extends Handler {
	final ScreenLockFunction lockFunction;

	ScreenLockMessageHandler(ScreenLockFunction activity) {
		lockFunction = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		FloatingView.setLockState(true);
		ScreenPanel.showMessage(AppUtil.getString(R.string.screenlock_protection));
	}
}
