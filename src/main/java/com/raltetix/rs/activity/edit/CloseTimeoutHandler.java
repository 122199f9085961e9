package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Shows that the session is too old to reconnect: it has ended.
 */
final class CloseTimeoutHandler extends Handler
{
	final CloseActivity activity;

	CloseTimeoutHandler(CloseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.showCloseState();
	}
}
