/*
 * Starts WindowIntroActivity's network steps. It stores the message's what in mState for
 * WebResponseHandler2 to read. For MSG_CHECK_NETWORK it then requests the window list for
 * AppConfig.roomKey, with gatewayObserver and errorHandler as callbacks; other values stop after
 * that.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.confirm.AppConfig;
import com.raltetix.rs.util.AppUtil;

final class WebRequestHandler2 extends Handler
{
	final WindowIntroActivity activity;

	WebRequestHandler2(WindowIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Log.d("WindowIntroActivity", "webRequrestHandler  msg.what : " + msg.what);
		this.activity.mState = msg.what;
		AppUtil.stopWaiting();
		switch (this.activity.mState)
		{
		default:
			return;
		case WindowIntroActivity.MSG_CHECK_NETWORK:
		}
		AppUtil.requestWindowList(this.activity, this.activity.gatewayObserver, this.activity.errorHandler, AppConfig.roomKey);
	}
}
