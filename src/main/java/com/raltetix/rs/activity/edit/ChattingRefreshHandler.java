package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

import com.raltetix.app.AppConfig;

/**
 * Refreshes the chat screen after applyOrientation: the lock entry of the balloon menu follows the
 * current lock state and the rows are drawn again.
 */
final class ChattingRefreshHandler extends Handler {
	final ChattingActivity activity;

	ChattingRefreshHandler(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.chatAdapter != null) {
			activity.updateLockMenu(AppConfig.screenLocked);
			activity.chatAdapter.notifyDataSetChanged();
		}
	}
}
