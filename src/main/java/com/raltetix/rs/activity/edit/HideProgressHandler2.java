/*
 * Handler that hides the activity's progress indicator on any message; its what, args and obj are
 * ignored.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class HideProgressHandler2 extends Handler {

	final AutoConnActivity activity;

	HideProgressHandler2(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.setProgressVisible(false);
	}

}
