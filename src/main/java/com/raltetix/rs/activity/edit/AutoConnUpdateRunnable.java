/*
 * Hides the soft keyboard for the activity's access code input on whatever thread runs it.
 */
package com.raltetix.rs.activity.edit;

final class AutoConnUpdateRunnable implements Runnable {
    AutoConnUpdateRunnable(AutoConnActivity activity) {
	super();
	this.activity = activity;
    }

    @Override
    public final void run() {
	activity.hideSoftInput(activity.accessCodeInput);
    }

    final AutoConnActivity activity;
}
