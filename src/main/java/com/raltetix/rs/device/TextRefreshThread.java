package com.raltetix.rs.device;

import android.util.Log;

import com.raltetix.rs.util.RemoteLog;

final class TextRefreshThread implements Runnable {
	TextRefreshThread(ScreenPanel panel) {
		owner = panel;
	}

	final ScreenPanel owner;

	/**
	 * Requests a text refresh about every 100 ms until the panel stops. An interrupt is logged and
	 * the loop continues.
	 */
	public final void run() {
		while (!ScreenPanel.stopped)
			try {
				ScreenPanel.refreshHandler
						.sendEmptyMessage(0);
				Thread.sleep(100);
			} catch (InterruptedException e) {
				RemoteLog.error("TopmostText",
						Log.getStackTraceString(e));
			}
	}
}
