/*
 * Shows WindowRequestActivity's errors. It hides the progress view, then shows an info dialog
 * whose message is msg.obj cast to String, with a confirm button tied to event 1001.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.activity.meizu.R;

final class RequestErrorHandler extends Handler
{
	final WindowRequestActivity activity;

	RequestErrorHandler(WindowRequestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Log.e("WindowRequestActivity", "errorHandler");
		this.activity.setProgressVisible(false);
		this.activity.showDialogWithButton(this.activity.getString(R.string.title_info), (String)msg.obj, this.activity.getString(R.string.common_confirm), 1001);
	}
}
