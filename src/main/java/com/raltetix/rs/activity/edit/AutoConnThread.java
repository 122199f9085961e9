/*
 * Calls the activity's connectWeb on a new thread, away from whichever thread calls start.
 */
package com.raltetix.rs.activity.edit;

/**
 * Runs connectWeb off the UI thread.
 */
final class AutoConnThread extends Thread {
    AutoConnThread(AutoConnActivity activity) {
	super();
	this.activity = activity;
    }

    @Override
    public final void run() {
	activity.connectWeb();
    }

    final AutoConnActivity activity;
}
