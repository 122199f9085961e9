package com.raltetix.rs.activity.edit;

/**
 * Brings the newest chat row into view (the chat screen's scrollRunnable).
 */
final class EmptyRunnable implements Runnable {
	final ChattingActivity activity;

	EmptyRunnable(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.chatAdapter != null) {
			activity.chatList.setSelection(activity.chatAdapter.getCount() - 1);
		}
	}
}
