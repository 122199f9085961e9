package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Draws the visible chat rows again.
 */
final class ChattingRedrawHandler extends Handler {
	final ChattingActivity activity;

	ChattingRedrawHandler(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.chatList != null) {
			activity.chatList.invalidateViews();
		}
	}
}
