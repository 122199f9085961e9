package com.raltetix.rs.device;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.util.RemoteLog;

final class TextUpdateHandler extends Handler {
	/**
	 * Updates the text only while both the view and the window manager exist and the panel is not
	 * stopped.
	 */
	public final void handleMessage(Message message) {
		try {
			if ((ScreenPanel.textView != null)
					&& (ScreenPanel.windowManager != null)) {
				if (ScreenPanel.stopped)
					return;

				ScreenPanel.textView
						.setText(ScreenPanel.getDisplayText());
				return;
			}
		} catch (Exception e) {
			RemoteLog.error("",
					Log.getStackTraceString(e));
		}
	}
}
