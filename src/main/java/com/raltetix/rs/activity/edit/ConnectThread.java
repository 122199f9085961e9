package com.raltetix.rs.activity.edit;

/**
 * Runs the connect off the calling thread.
 */
final class ConnectThread extends Thread {

	final AutoConnActivity activity;

	ConnectThread(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.connectWeb();
	}

}
