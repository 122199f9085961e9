/*
 * Sends an empty message with what 0 to the owner's handler from a separate thread.
 */
package com.raltetix.rs.activity.lock;

final class ScreenLockNotifyThread extends Thread {
	final ScreenLockFunction lockFunction;

	ScreenLockNotifyThread(ScreenLockFunction activity) {
		lockFunction = activity;
	}

	@Override
	public final void run() {
		lockFunction.handler.sendEmptyMessage(0);
	}
}
