package com.raltetix.rs.activity.edit;

/**
 * Connects only when the activity reports the process ready.
 */
final class RetryThread extends Thread {

	final RetryHandler handler;

	RetryThread(RetryHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (handler.activity.checkProcessReady()) {
			handler.activity.connectWeb();
		}
	}

}
