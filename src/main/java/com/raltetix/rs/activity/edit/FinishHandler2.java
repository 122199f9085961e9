/*
 * Handler that finishes the activity on any message, so sending one closes the screen.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class FinishHandler2 extends Handler {

	final AutoConnActivity activity;

	FinishHandler2(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.finish();
	}

}
