package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Shows that the running reconnect is being cancelled.
 */
final class CloseFinishHandler extends Handler
{
	final CloseActivity activity;

	CloseFinishHandler(CloseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.showCancelingState();
	}
}
