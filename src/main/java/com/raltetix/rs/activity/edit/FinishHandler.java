/*
 * Finishes WindowIntroActivity on any message, ignoring what, arg1 and obj.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class FinishHandler extends Handler
{
	final WindowIntroActivity activity;

	FinishHandler(WindowIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.finish();
	}
}
