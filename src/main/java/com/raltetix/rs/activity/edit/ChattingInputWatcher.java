package com.raltetix.rs.activity.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is on only while the input holds more than blanks.
 */
final class ChattingInputWatcher implements TextWatcher {
	final ChattingActivity activity;

	ChattingInputWatcher(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable text) {
		activity.sendButton.setEnabled(text.toString().trim().length() > 0);
	}
}
