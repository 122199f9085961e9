package com.raltetix.rs.activity.edit;

/**
 * Once the chat screen has started, scrolls its list to the newest row from another thread
 * (through postCallRunnable).
 */
final class ChattingStartThread extends Thread {
	final ChattingActivity activity;

	ChattingStartThread(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.postCallRunnable();
	}
}
