package com.raltetix.rs.activity.edit;

/**
 * Asks the chat screen, from another thread, to refresh its list (through sendSelfMessage).
 */
final class ChattingRefreshThread extends Thread {
	final ChattingActivity activity;

	ChattingRefreshThread(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.sendSelfMessage();
	}
}
