/*
 * Handler that hides progress, re-initializes the connection manager, then starts a RetryThread
 * that connects only once the activity reports it is ready.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class RetryHandler extends Handler {

	final AutoConnActivity activity;

	RetryHandler(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.setProgressVisible(false);
		activity.initConnectionManager();
		(new RetryThread(this)).start();
	}

}
