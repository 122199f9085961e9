/*
 * Handler that shows the activity's progress indicator for any message it receives; message
 * contents are ignored.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class ShowProgressHandler extends Handler {

	final AutoConnActivity activity;

	ShowProgressHandler(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.setProgressVisible(true);
	}

}
