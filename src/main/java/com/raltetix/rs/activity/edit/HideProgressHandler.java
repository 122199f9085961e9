package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the progress indicator on any message.
 */
final class HideProgressHandler extends Handler
{
	final WindowIntroActivity activity;

	HideProgressHandler(WindowIntroActivity paramWindowIntroActivity)
	{
		this.activity = paramWindowIntroActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		this.activity.setProgressVisible(false);
	}
}
