/*
 * ConnectionCallback.onStart posts this to the UI thread. It fills in the success view before
 * hiding the access code, connecting and fail layouts, then pauses.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

/**
 * Shows only the success layout.
 */
final class ConnectingViewRunnable implements Runnable {
    ConnectingViewRunnable(ConnectionCallback parent) {
	super();
	this.parent = parent;
    }

    @Override
    public final void run() {
	parent.activity.prepareSuccessView();
	parent.activity.accessCodeLayout.setVisibility(View.GONE);
	parent.activity.connectingLayout.setVisibility(View.GONE);
	parent.activity.connectFailLayout.setVisibility(View.GONE);
	parent.activity.successLayout.setVisibility(View.VISIBLE);
	// The 200 ms sleep blocks the thread that runs this, which is the UI thread when it is posted
	// through runOnUiThread.
	try {
	    Thread.sleep(200L);
	} catch (InterruptedException e) {
	}
    }

    final ConnectionCallback parent;
}
