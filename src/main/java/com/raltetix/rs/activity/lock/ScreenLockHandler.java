package com.raltetix.rs.activity.lock;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, whatever its content, makes the owning ScreenLockFunction run process.
 */
final class ScreenLockHandler extends Handler {
	final ScreenLockFunction lockFunction;

	ScreenLockHandler(ScreenLockFunction activity) {
		lockFunction = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		lockFunction.process();
	}
}
