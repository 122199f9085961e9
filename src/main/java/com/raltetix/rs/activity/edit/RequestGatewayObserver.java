/*
 * Turns worker state callbacks into messages for WindowRequestActivity's eventHandler. The
 * message's what carries the state and arg1 is 1 on success, 0 otherwise. The log shows the
 * activity's mState, not the incoming state.
 */
package com.raltetix.rs.activity.edit;

import android.os.Message;
import android.util.Log;

import com.raltetix.rs.listener.WorkerAdapter;

final class RequestGatewayObserver extends WorkerAdapter
{
	final WindowRequestActivity activity;

	RequestGatewayObserver(WindowRequestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(int state, boolean isSuccess)
	{
		Log.i("WindowRequestActivity", "ConnectGatewayObserver state:" + this.activity.mState + " isSuccess:" + isSuccess);
		Message message = Message.obtain();
		message.what = state;
		message.arg1 = isSuccess ? 1 : 0;
		this.activity.eventHandler.sendMessage(message);
	}
}
