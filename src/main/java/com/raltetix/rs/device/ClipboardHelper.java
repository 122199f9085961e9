package com.raltetix.rs.device;

import android.content.Context;
import android.text.ClipboardManager;

/**
 * Lazy singleton around the legacy text clipboard service. It is not synchronized and keeps the
 * first context it was given.
 */
public final class ClipboardHelper {
	private static ClipboardHelper instance = null;
	private ClipboardManager clipboardManager;

	public static ClipboardHelper getInstance(Context context) {
		if (ClipboardHelper.instance == null)
			ClipboardHelper.instance = new ClipboardHelper(
					context);
		return ClipboardHelper.instance;
	}

	private ClipboardHelper(Context context) {
		clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public final boolean hasText() {
		return clipboardManager.hasText();
	}

	/**
	 * Returns null when the clipboard is empty.
	 */
	public final String getText() {
		CharSequence cs = clipboardManager.getText();
		if (cs == null)
			return null;
		return cs.toString();
	}

	public final void setText(String text) {
		clipboardManager.setText(text);
	}
}
