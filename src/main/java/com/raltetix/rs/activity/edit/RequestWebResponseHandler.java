package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

/**
 * Moves each step forward: a successful check in state 20 or 21 queues join state 30 or 31;
 * failures report the msg.what code.
 */
final class RequestWebResponseHandler extends Handler
{
	final WindowRequestActivity activity;

	RequestWebResponseHandler(WindowRequestActivity paramWindowRequestActivity)
	{
		this.activity = paramWindowRequestActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		Log.d("WindowRequestActivity", "webResponseHandler  state : " + this.activity.mState);
		this.activity.setProgressVisible(false);
		AppUtil.stopWaiting();
		switch (this.activity.mState)
		{
		case 20:
			if (paramMessage.arg1 == 1)
			{
				// Progress is shown again because the join step starts right after the check.
				this.activity.setProgressVisible(true);
				this.activity.connectHandler.sendEmptyMessage(30);
				break;
			}
			WindowRequestActivity.err(this.activity, paramMessage.what);
			break;
		case 21:
			if (paramMessage.arg1 == 1)
			{
				this.activity.setProgressVisible(true);
				this.activity.connectHandler.sendEmptyMessage(31);
				break;
			}
			WindowRequestActivity.err(this.activity, paramMessage.what);
			break;
		case 30:
			// The join response is handled without checking arg1.
			WindowRequestActivity.handleJoinResponse(this.activity);
			break;
		case 31:
			this.activity.goToBooking();
			break;
		case 50:
			if (paramMessage.arg1 == 1)
			{
				WindowRequestActivity.completeRequest(this.activity);
				break;
			}
			String str = String.format(this.activity.getString(R.string.web_error_999), new Object[] { Integer.valueOf(paramMessage.what) });
			this.activity.showDialogWithButton(this.activity.getString(R.string.request_check), str, this.activity.getString(R.string.common_confirm), 1000);
			break;
		default:
			break;
		}
	}
}
