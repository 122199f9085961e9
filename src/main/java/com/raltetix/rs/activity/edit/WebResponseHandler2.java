/*
 * Handles the result of WindowIntroActivity's window list request, reading the step from mState
 * and success from arg1. On success with exactly one window, it selects index 0 and either
 * delivers EVENT_SELECT_WINDOW or starts support. On failure it shows a dialog chosen by the code
 * in what.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.util.AppUtil;

final class WebResponseHandler2 extends Handler
{
	final WindowIntroActivity activity;

	WebResponseHandler2(WindowIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Log.d("WindowIntroActivity", "webResponseHandler  state : " + this.activity.mState);
		this.activity.setProgressVisible(false);
		AppUtil.stopWaiting();
		switch (this.activity.mState)
		{
		case WindowIntroActivity.MSG_CHECK_NETWORK:
			if (msg.arg1 == 1)
			{
				// The list is read from the GateConnector singleton, which the request is expected
				// to have filled before this success message arrives.
				this.activity.windowList = GateConnector.getInstance().getWindows();
				// Taken together, these checks mean exactly one window. A null list, an empty list
				// or several windows leave selectedWindowIndex unchanged, and nothing more happens
				// here.
				if ((this.activity.windowList != null) && (this.activity.windowList.length > 0) && (this.activity.windowList.length == 1))
				{
					WindowIntroActivity.selectedWindowIndex = 0;
					// With stayOption set, the selection goes through eventDelivery; otherwise
					// startSupportIfWindowSelected runs directly.
					if (this.activity.stayOption)
					{
						this.activity.eventDelivery(WindowIntroActivity.EVENT_SELECT_WINDOW, WindowIntroActivity.selectedWindowIndex);
						break;
					}
					this.activity.startSupportIfWindowSelected();
				}
				break;
			}
			// Codes 992 and 409 show err_request_window with the code in brackets, so 409 appends
			// (409), and confirm maps to EVENT_START_AUTO_CONN.
			if ((msg.what == 992) || (msg.what == 409)){
				String requestError = this.activity.getString(R.string.err_request_window) + "(" + String.valueOf(msg.what) + ")";
				this.activity.showDialogWithButton(this.activity.getString(R.string.system_error), requestError, this.activity.getString(R.string.common_confirm), WindowIntroActivity.EVENT_START_AUTO_CONN);
				break;
			}
			// Any other code fills advice_error and offers two buttons: close_end, which finishes
			// the app, or replay, which maps to EVENT_REFRESH.
			String adviceError = String.format(this.activity.getString(R.string.advice_error), new Object[] { Integer.valueOf(msg.what) });
			this.activity.showDialogWithButtons(this.activity.getString(R.string.system_error), adviceError, this.activity.getString(R.string.close_end), WindowIntroActivity.EVENT_FINISH_APP, this.activity.getString(R.string.replay), WindowIntroActivity.EVENT_REFRESH);
			break;
		default:
			break;
		}
	}
}
