/*
 * Handler that maps a message's what to progress visibility: what 1 hides the indicator, and any
 * other value, such as 0, shows it.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class StateHandler extends Handler {

	final AutoConnActivity activity;

	StateHandler(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		boolean hide;
		if (message.what == 1) {
			hide = true;
		} else {
			hide = false;
		}
		activity.setProgressVisible(!hide);
	}

}
