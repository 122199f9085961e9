package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.util.RemoteLog;

/**
 * The "yes" button of the screenshot prompt: sends the consent and closes the confirm screen.
 */
final class CaptureAcceptListener implements View.OnClickListener
{
	private final Button button;
	private final Activity activity;

	CaptureAcceptListener(Button button, Activity activity)
	{
		this.button = button;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Disabled first so a second tap cannot send the consent twice.
		button.setEnabled(false);
		ApplicationLockActivity.markAnswered();
		RemoteLog.info("GlobalFunction", "ScreenCaptureAccept");
		ConfirmDialogs.acceptCapture();
		this.activity.finish();
	}
}
