/*
 * Thread that waits 5 seconds, then runs ReconnectManager.runReconnection again; an interrupt
 * during the wait prints the trace and drops the retry.
 */
package com.raltetix.rs.util;

import android.content.Context;

final class RetryReconnectThread extends Thread {
	private final Context context;
	
	RetryReconnectThread(Context context) {
		this.context = context;
	}
	
	@Override
	public final void run() {
		try {
			sleep(5000);
			
			ReconnectManager.runReconnection(context);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
