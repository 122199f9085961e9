package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Requests for the chat screen from outside the UI thread: what 3 and 4 turn the pending draft
 * (ChatState.draft) into a message (type 3) or log (type 4) row; any other what opens the
 * call-request dialog.
 */
final class ChattingRequestCallHandler extends Handler {
	final ChattingActivity activity;

	ChattingRequestCallHandler(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.addItemType3();
			break;
		case 4:
			activity.addItemType4();
			break;
		default:
			activity.showCallDialog();
			break;
		}
	}
}
