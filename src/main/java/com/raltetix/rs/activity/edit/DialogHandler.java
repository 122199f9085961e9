/*
 * Handler that asks the activity to show its DIALOG_NOTICE dialog on any message, whatever its
 * what or obj.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {

	final AutoConnActivity activity;

	DialogHandler(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {

		activity.showDialog(AutoConnActivity.DIALOG_NOTICE);
	}

}
