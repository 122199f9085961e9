package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * The chat screen's own refresh (sendSelfMessage): the list shows the current chat rows and
 * scrolls to the newest one.
 */
final class ChattingUpdateHandler extends Handler {
	final ChattingActivity activity;

	ChattingUpdateHandler(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A chat screen the system never showed (device/ChatMessageTask) has no list.
		if (activity.chatAdapter != null) {
			activity.chatAdapter.notifyDataSetChanged();
			activity.chatList.setSelectionFromTop(activity.chatAdapter.getCount() - 1, 0);
		}
	}
}
