/*
 * Handles a reject tap. The button is disabled first, so further taps on it do nothing while the
 * activity closes. Then the answer is marked, the rejection is logged remotely, the recording is
 * rejected and the prompt is reported closed before the activity finishes.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.util.RemoteLog;

final class CaptureRejectAltListener implements View.OnClickListener 
{
	private final Button button;
	private final Activity activity;

	CaptureRejectAltListener(Button button, Activity activity) 
	{
		this.button = button;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) 
	{
		this.button.setEnabled(false);
		ApplicationLockActivity.markAnswered();
		RemoteLog.info("GlobalFunction", "ScreenCaptureReject");
		ConfirmDialogs.rejectRecord();
		ConfirmDialogs.reportPromptClosed();
		this.activity.finish();
	}
}
