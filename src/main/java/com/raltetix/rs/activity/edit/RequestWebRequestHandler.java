/*
 * Drives WindowRequestActivity's request steps. Each message's what becomes mState, and the typed
 * phone and content are saved to static fields. Then the AppUtil call for that step runs on the
 * selected window, with requestWorker and errorHandler as callbacks.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.util.AppUtil;

final class RequestWebRequestHandler extends Handler
{
	final WindowRequestActivity activity;

	RequestWebRequestHandler(WindowRequestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Log.d("WindowRequestActivity", "webRequrestHandler  msg.what : " + msg.what);
		// This assignment has to happen here: RequestWebResponseHandler switches on mState rather
		// than on its own message's what, so this is how a result is matched to the step that
		// started it.
		this.activity.mState = msg.what;
		AppUtil.stopWaiting();
		// The inputs are saved on every step, so the static values track the fields even for steps
		// that do not send them.
		WindowRequestActivity.savedPhone = this.activity.phoneInput.getText().toString();
		WindowRequestActivity.savedContent = this.activity.contentInput.getText().toString();
		// In mode 3 the join step skips joinWindow and sends the request at once with the saved
		// phone and content.
		if ((this.activity.mState == WindowRequestActivity.MSG_JOIN) && (this.activity.mMode == 3))
		{
			AppUtil.sendRequest(this.activity, this.activity.requestWorker, this.activity.errorHandler, this.activity.windows[this.activity.selectedIndex], WindowRequestActivity.savedPhone, WindowRequestActivity.savedContent);
			return;
		}
		switch (this.activity.mState)
		{
		// Any what value not listed below returns without calling AppUtil.
		default:
			return;
		case WindowRequestActivity.MSG_CONNECT:
		case WindowRequestActivity.MSG_BOOKING:
			// Connect and booking both start with checkWindow using the selected window's key and
			// index.
			AppUtil.checkWindow(this.activity, this.activity.requestWorker, this.activity.errorHandler, this.activity.windows[this.activity.selectedIndex].windowKey, this.activity.selectedIndex);
			return;
		case WindowRequestActivity.MSG_JOIN:
		case WindowRequestActivity.MSG_BOOKING_JOIN:
			AppUtil.joinWindow(this.activity, this.activity.requestWorker, this.activity.errorHandler, this.activity.windows[this.activity.selectedIndex].windowKey, this.activity.selectedIndex);
			return;
		// Send request falls out of the switch to the sendRequest call below.
		case WindowRequestActivity.MSG_SEND_REQUEST:
		}
		AppUtil.sendRequest(this.activity, this.activity.requestWorker, this.activity.errorHandler, this.activity.windows[this.activity.selectedIndex], WindowRequestActivity.savedPhone, WindowRequestActivity.savedContent);
	}
}
