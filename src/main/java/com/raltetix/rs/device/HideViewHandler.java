package com.raltetix.rs.device;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Hides the overlay on the handler's thread, since window updates must run there. Failures are
 * ignored.
 */
final class HideViewHandler extends Handler {
	HideViewHandler(ScreenPanel panel) {
		owner = panel;
	}

	final ScreenPanel owner;

	public final void handleMessage(Message message) {
		try {
			owner.overlayView.setVisibility(View.GONE);
			ScreenPanel.windowManager.updateViewLayout(
					owner.overlayView, owner.layoutParams);
		} catch (Exception e) {
		}
	}
}
