/*
 * Handles error messages for WindowIntroActivity whose obj carries the error text. It hides the
 * progress view, logs the text and shows a system error dialog with one confirm button, whose
 * event depends on what the text contains.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.exception.ConnectionException;

final class ErrorHandler extends Handler
{
	final WindowIntroActivity activity;

	ErrorHandler(WindowIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Log.e("WindowIntroActivity", "errorHandler");
		this.activity.setProgressVisible(false);
		Log.i("WindowIntroActivity", "errorHandler" + (String)msg.obj);
		// msg.obj must be a non-null String here. Text containing ConnectionException's message
		// for code 409 maps the confirm button to EVENT_START_AUTO_CONN; any other text maps it to
		// EVENT_FINISH_APP.
		if (((String)msg.obj).contains(ConnectionException.getErrorMessage(409)))
		{
			this.activity.showDialogWithButton(this.activity.getString(R.string.system_error), (String)msg.obj, this.activity.getString(R.string.common_confirm), WindowIntroActivity.EVENT_START_AUTO_CONN);
			return;
		}
		this.activity.showDialogWithButton(this.activity.getString(R.string.system_error), (String)msg.obj, this.activity.getString(R.string.common_confirm), WindowIntroActivity.EVENT_FINISH_APP);
	}
}
