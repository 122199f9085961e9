/*
 * Handles a confirm tap. It disables the button so repeated taps do nothing, marks the lock
 * activity answered and logs the confirmation remotely. It then accepts the recording and reports
 * the prompt closed before finishing the activity.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.util.RemoteLog;

final class ScreenRecordConfirmListener implements View.OnClickListener
{
	private final Button button;
	private final Activity activity;

	ScreenRecordConfirmListener(Button button, Activity activity)
	{
		this.button = button;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		button.setEnabled(false);
		ApplicationLockActivity.markAnswered();
		RemoteLog.info("GlobalFunction", "ScreenRecordConfirm");
		ConfirmDialogs.acceptRecord();
		ConfirmDialogs.reportPromptClosed();
		this.activity.finish();
	}
}
