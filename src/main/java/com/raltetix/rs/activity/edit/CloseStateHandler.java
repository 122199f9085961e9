package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the close screen's normal state (no reconnect running, or it succeeded): times, thanks and
 * the reconnect request button.
 */
final class CloseStateHandler extends Handler
{
	final CloseActivity activity;

	CloseStateHandler(CloseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.showRequestState();
	}
}
