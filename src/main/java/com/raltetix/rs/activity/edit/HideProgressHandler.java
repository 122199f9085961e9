/*
 * Hides WindowIntroActivity's progress view on any message, ignoring what, arg1 and obj.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class HideProgressHandler extends Handler
{
	final WindowIntroActivity activity;

	HideProgressHandler(WindowIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.setProgressVisible(false);
	}
}
