/*
 * Follows the same sequence as CaptureRejectAltListener, except that it reports the prompt closed
 * before rejecting the capture. Disabling the button first stops repeated taps, and finishing the
 * activity comes last.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.util.RemoteLog;

final class CaptureRejectListener implements View.OnClickListener
{
	private final Button button;
	private final Activity activity;

	CaptureRejectListener(Button button, Activity activity)
	{
		this.button = button;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		button.setEnabled(false);
		ApplicationLockActivity.markAnswered();
		RemoteLog.info("GlobalFunction", "ScreenCaptureReject");
		ConfirmDialogs.reportPromptClosed();
		ConfirmDialogs.rejectCapture();
		this.activity.finish();
	}
}
