package com.raltetix.rs.activity.edit;

/**
 * Posted task that shows the status text for the access code input.
 */
final class AutoConnRunnable implements Runnable {

	final AutoConnActivity activity;
    AutoConnRunnable(AutoConnActivity activity)
    {
        super();
        this.activity = activity;
    }


	@Override
	public final void run() {
		activity.showStatusText(activity.accessCodeInput);
	}

}
