/*
 * Turns worker state callbacks into messages for WindowIntroActivity's webResponseHandler. The
 * message's what carries the state and arg1 is 1 on success, 0 otherwise. The log shows the
 * activity's mState, not the state just received.
 */
package com.raltetix.rs.activity.edit;

import android.os.Message;
import android.util.Log;

import com.raltetix.rs.listener.WorkerAdapter;

final class GatewayConnectObserver extends WorkerAdapter
{
	final WindowIntroActivity activity;

	GatewayConnectObserver(WindowIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(int state, boolean isSuccess)
	{
		Log.i("WindowIntroActivity", "ConnectGatewayObserver state:" + this.activity.mState + " isSuccess:" + isSuccess);
		Message message = Message.obtain();
		message.what = state;
		message.arg1 = isSuccess ? 1 : 0;
		this.activity.webResponseHandler.sendMessage(message);
	}
}
