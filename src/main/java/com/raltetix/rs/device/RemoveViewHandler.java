package com.raltetix.rs.device;

import android.os.Handler;
import android.os.Message;

final class RemoveViewHandler extends Handler {
	RemoveViewHandler(ScreenPanel panel) {
		owner = panel;
	}

	final ScreenPanel owner;

	/**
	 * Removes both overlay views and nulls them, so repeated messages do nothing.
	 */
	public final void handleMessage(Message message) {
		if (ScreenPanel.textView != null) {
			ScreenPanel.windowManager.removeView(
					ScreenPanel.textView);
			ScreenPanel.textView = null;
		}
		if (owner.overlayView != null) {
			ScreenPanel.windowManager.removeView(owner.overlayView);
			owner.overlayView = null;
		}
	}
}
