/*
 * Thread that waits 1.8 seconds, then runs ReconnectManager.runReconnection; if interrupted while
 * waiting, it prints the trace and skips the attempt.
 */
package com.raltetix.rs.util;

import android.content.Context;

final class ReconnectDelayThread extends Thread {
	private final Context context;
	
	ReconnectDelayThread(Context context) {
		this.context = context;
	}
	
	@Override
	public final void run() {
		try {
			sleep(1800);
			
			ReconnectManager.runReconnection(context);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
