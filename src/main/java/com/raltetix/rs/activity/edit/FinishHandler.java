package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the intro activity whenever any message arrives; the message content is ignored.
 */
final class FinishHandler extends Handler
{
	final WindowIntroActivity activity;

	FinishHandler(WindowIntroActivity paramWindowIntroActivity)
	{
		this.activity = paramWindowIntroActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		this.activity.finish();
	}
}
