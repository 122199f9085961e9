/*
 * Thread whose run method hands its Context to ReconnectManager.checkManualReconnectState.
 */
package com.raltetix.rs.util;

import android.content.Context;

final class ManualReconnectWatchThread extends Thread {
	private final Context context;
	
	ManualReconnectWatchThread(Context context) {
		this.context = context;
	}
	
	@Override
	public final void run() {
		ReconnectManager.checkManualReconnectState(context);
	}
}
