package com.raltetix.rs.activity.edit;

/**
 * Runs releaseSupportResources off the UI thread.
 */
final class AutoConnThread extends Thread {
    AutoConnThread(AutoConnActivity activity) {
	super();
	this.activity = activity;
    }

    @Override
    public final void run() {
	activity.releaseSupportResources();
    }

    final AutoConnActivity activity;
}
