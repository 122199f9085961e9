package com.raltetix.rs.activity.edit;

/**
 * Keeps the loading overlay's thread alive while it is shown on KitKat and older, like
 * base/ProgressPollRunnable.
 */
final class ImageProgressRunnable implements Runnable {
	final LoadingHandler handler;

	ImageProgressRunnable(LoadingHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		while (handler.activity.firstRun) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
