package com.raltetix.rs.activity.edit;

/**
 * Shows only the success layout; 8 is View.GONE and 0 is View.VISIBLE.
 */
final class ConnectingViewRunnable implements Runnable {
    ConnectingViewRunnable(ConnectionCallback connectioncallback) {
	super();
	parent = connectioncallback;
    }

    @Override
    public final void run() {
	parent.activity.prepareSuccessView();
	parent.activity.accessCodeLayout.setVisibility(8);
	parent.activity.connectingLayout.setVisibility(8);
	parent.activity.connectFailLayout.setVisibility(8);
	parent.activity.successLayout.setVisibility(0);
	// The 200 ms sleep runs on the UI thread and blocks it.
	try {
	    Thread.sleep(200L);
	} catch (InterruptedException interruptedexception) {
	}
    }

    final ConnectionCallback parent;
}
