package com.raltetix.rs.device;

import android.os.Message;

import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.chat.ChatState;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * Runs one chat message against the shared chat window held in ChatState, so every task shares a
 * single window instance.
 */
final class ChatMessageTask implements Runnable {
	private final Message chatMsg;
	final OperationRecord operationRecord;

	ChatMessageTask(OperationRecord operationRecord, Message message) {
		this.operationRecord = operationRecord;
		this.chatMsg = message;
	}

	@Override
	public final void run() {
		// The chat window is created lazily on the first message.
		if (ChatState.activity == null)
			ChatState.activity = new ChattingActivity(
					AppUtil.context);
		// Logs the current draft text before the message is handed on.
		RemoteLog.info("OperationRecord", "supportingLogHandler : "
				+ ChatState.draft);
		ChatState.activity.forwardMessage(this.chatMsg);
	}
}
