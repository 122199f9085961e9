package com.raltetix.rs.activity.edit;

/**
 * Posted task that shows the access code input again.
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
		activity.showCodeInput(activity.accessCodeInput);
	}

}
