package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Shows that the reconnect failed or ran out of time; it may be requested again.
 */
final class CloseAuthHandler extends Handler
{
	final CloseActivity activity;

	CloseAuthHandler(CloseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.showFailState();
	}
}
