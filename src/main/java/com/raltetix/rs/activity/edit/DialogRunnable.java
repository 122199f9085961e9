/*
 * Runs on the UI thread when the worker pauses. It stops the progress indicator, then either opens
 * a confirm dialog whose two listeners answer the worker, or, if isConnectFailed is already true,
 * skips the dialog and answers yes itself.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

final class DialogRunnable implements Runnable {
    DialogRunnable(ConnectionCallback parent) {
	super();
	this.parent = parent;
    }

    @Override
    public final void run() {
	parent.activity.setProgressVisible(false);
	if (!parent.activity.isConnectFailed) {
	    parent.activity.showConfirmDialog(new PositiveClickListener(
		    this), new NegativeClickListener(this));
	} else {
	    // This branch repeats PositiveClickListener's steps after a 300 ms sleep on the UI thread.
	    try {
		Thread.sleep(300L);
	    } catch (InterruptedException e) {
	    }
	    parent.activity.isConnectFailed = true;
	    parent.activity.setProgressVisible(true);
	    parent.activity.connectingLayout.setVisibility(View.VISIBLE);
	    parent.activity.accessCodeLayout.setVisibility(View.GONE);
	    parent.activity.connectFailLayout.setVisibility(View.GONE);
	    parent.activity.successLayout.setVisibility(View.GONE);
	    // The consent given before lets the waiting connect go on.
	    parent.signal(true);
	}
    }

    final ConnectionCallback parent;
}
