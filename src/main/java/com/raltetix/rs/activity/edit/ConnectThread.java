package com.raltetix.rs.activity.edit;

/**
 * Runs the resource release off the calling thread.
 */
final class ConnectThread extends Thread {

	final AutoConnActivity activity;

	ConnectThread(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.releaseSupportResources();
	}

}
