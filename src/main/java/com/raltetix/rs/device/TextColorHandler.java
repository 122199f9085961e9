package com.raltetix.rs.device;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

final class TextColorHandler extends Handler {
	TextColorHandler(ScreenPanel panel) {
		owner = panel;
	}

	final ScreenPanel owner;

	public final void handleMessage(Message message) {
		// Message code 0 makes the text fully transparent; any other code restores the panel
		// color.
		if (message.what == 0)
			ScreenPanel.textView.setTextColor(Color.TRANSPARENT);
		else
			ScreenPanel.textView.setTextColor(ScreenPanel
					.getTextColor());
	}
}
