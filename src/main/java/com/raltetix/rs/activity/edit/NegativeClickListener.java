/*
 * Cancel button of the confirm dialog. It clears isConnectFailed, stops progress, answers the
 * worker with false, schedules the activity's delayed check and closes the dialog.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class NegativeClickListener implements
	android.content.DialogInterface.OnClickListener {
    NegativeClickListener(DialogRunnable parent) {
	super();
	this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	parent.parent.activity.isConnectFailed = false;
	parent.parent.activity.setProgressVisible(false);
	// The waiting connect stops and reports the refusal.
	parent.parent.signal(false);
	parent.parent.activity.scheduleDelayedCheck();
	dialog.dismiss();
    }

    final DialogRunnable parent;
}
