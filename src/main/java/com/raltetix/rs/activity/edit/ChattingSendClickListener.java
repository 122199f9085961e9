package com.raltetix.rs.activity.edit;

import android.os.Message;
import android.view.View;

/**
 * Sends the typed line to the helper, shows it as the user's own row (type 2) and clears the
 * input.
 */
final class ChattingSendClickListener implements View.OnClickListener {
	/** Chat row type of the user's own lines. */
	private static final int CHAT_USER = 2;

	final ChattingActivity activity;

	ChattingSendClickListener(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String text = activity.inputText.getText().toString();
		if (text.trim().length() == 0) {
			return;
		}
		ChattingActivity.sendChatRequest(text);

		Message message = Message.obtain();
		message.obj = new Object[] { CHAT_USER, text };
		activity.appendItemFromMessage(message);

		activity.inputText.setText("");
	}
}
