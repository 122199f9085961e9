package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Shows that a reconnect is running, with its cancel button.
 */
final class CloseReconnectHandler extends Handler
{
	final CloseActivity activity;

	CloseReconnectHandler(CloseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.showReconnectingState();
	}
}
