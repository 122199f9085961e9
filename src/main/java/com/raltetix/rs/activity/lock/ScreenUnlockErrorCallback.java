/*
 * Shows the network-failure toast after a failed unlock send, taking the string from the thread's
 * ScreenUnlockFunction; the Message argument is never read.
 */
package com.raltetix.rs.activity.lock;

import android.os.Message;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.helper.MessageCallback;
import com.raltetix.rs.util.AppUtil;

final class ScreenUnlockErrorCallback implements MessageCallback {
	final ScreenUnlockThread owner;

	ScreenUnlockErrorCallback(ScreenUnlockThread thread) {
		owner = thread;
	}

	@Override
	public final void onMessage(Message message) {
		AppUtil.showToast(owner.unlockFunction.getString(R.string.err_failnetwork));
	}
}
