/*
 * Shows the network-failure toast, taking the string from the lock thread's ScreenLockFunction;
 * the delivered Message is never read, so every message gives the same toast.
 */
package com.raltetix.rs.activity.lock;

import android.os.Message;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.helper.MessageCallback;
import com.raltetix.rs.util.AppUtil;

final class ScreenLockErrorCallback implements MessageCallback {
	final ScreenLockCheckThread owner;

	ScreenLockErrorCallback(ScreenLockCheckThread thread) {
		owner = thread;
	}

	@Override
	public final void onMessage(Message message) {
		AppUtil.showToast(owner.lockFunction.getString(R.string.err_failnetwork));
	}
}
