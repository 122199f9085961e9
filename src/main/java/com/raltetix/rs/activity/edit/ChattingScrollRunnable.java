package com.raltetix.rs.activity.edit;

/**
 * Scrolls the chat list smoothly down to its newest row (posted by postCallRunnable).
 */
final class ChattingScrollRunnable implements Runnable {
	final ChattingActivity activity;

	ChattingScrollRunnable(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.chatAdapter != null) {
			activity.chatList.smoothScrollToPosition(activity.chatAdapter.getCount() - 1);
		}
	}
}
