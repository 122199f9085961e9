/*
 * Handles worker results for WindowRequestActivity. The step comes from mState, success from arg1
 * (1 means success) and a result code from what. Successful connect and booking steps post the
 * next join step to connectHandler, join and booking join hand off to the activity, and send
 * request either completes or shows an error.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

final class RequestWebResponseHandler extends Handler
{
	final WindowRequestActivity activity;

	RequestWebResponseHandler(WindowRequestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Log.d("WindowRequestActivity", "webResponseHandler  state : " + this.activity.mState);
		this.activity.setProgressVisible(false);
		AppUtil.stopWaiting();
		// The switch reads mState, which RequestWebRequestHandler set when it started the step, so
		// a result is handled as the reply to the last step posted.
		switch (this.activity.mState)
		{
		case WindowRequestActivity.MSG_CONNECT:
			if (msg.arg1 == 1)
			{
				// The progress view was hidden above and is shown again, because the next step
				// starts at once.
				this.activity.setProgressVisible(true);
				this.activity.connectHandler.sendEmptyMessage(WindowRequestActivity.MSG_JOIN);
				break;
			}
			// A failed connect passes the result code in what to err.
			WindowRequestActivity.err(this.activity, msg.what);
			break;
		case WindowRequestActivity.MSG_BOOKING:
			if (msg.arg1 == 1)
			{
				this.activity.setProgressVisible(true);
				this.activity.connectHandler.sendEmptyMessage(WindowRequestActivity.MSG_BOOKING_JOIN);
				break;
			}
			WindowRequestActivity.err(this.activity, msg.what);
			break;
		case WindowRequestActivity.MSG_JOIN:
			// The join result is handled whatever arg1 holds, and so is booking join below.
			WindowRequestActivity.handleJoinResponse(this.activity);
			break;
		case WindowRequestActivity.MSG_BOOKING_JOIN:
			this.activity.goToBooking();
			break;
		case WindowRequestActivity.MSG_SEND_REQUEST:
			if (msg.arg1 == 1)
			{
				WindowRequestActivity.completeRequest(this.activity);
				break;
			}
			// On failure, the result code in what fills web_error_999; for example, what 500 is
			// formatted into that text before the dialog with event 1000 is shown.
			String errorText = String.format(this.activity.getString(R.string.web_error_999), new Object[] { Integer.valueOf(msg.what) });
			this.activity.showDialogWithButton(this.activity.getString(R.string.request_check), errorText, this.activity.getString(R.string.common_confirm), 1000);
			break;
		default:
			break;
		}
	}
}
