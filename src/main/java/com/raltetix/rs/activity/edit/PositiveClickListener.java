package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirm button: marks the connection as failed and shows the connecting layout with progress
 * running, the same state as the failed branch of DialogRunnable, and lets the waiting connect go
 * on.
 */
final class PositiveClickListener implements
	android.content.DialogInterface.OnClickListener {
    PositiveClickListener(DialogRunnable parent) {
	super();
	this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	parent.parent.activity.isConnectFailed = true;
	parent.parent.activity.setProgressVisible(true);
	parent.parent.activity.connectingLayout.setVisibility(View.VISIBLE);
	parent.parent.activity.accessCodeLayout.setVisibility(View.GONE);
	parent.parent.activity.connectFailLayout.setVisibility(View.GONE);
	parent.parent.activity.successLayout.setVisibility(View.GONE);
	// The connect waits for this answer.
	parent.parent.signal(true);
	dialog.dismiss();
    }

    final DialogRunnable parent;
}
