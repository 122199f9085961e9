package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Adds a forwarded chat line (msg.obj = Object[]{Integer type, String text}) to the chat list on
 * the UI thread.
 */
final class ChattingMessageHandler extends Handler {
	final ChattingActivity activity;

	ChattingMessageHandler(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.appendItemFromMessage(msg);
	}
}
