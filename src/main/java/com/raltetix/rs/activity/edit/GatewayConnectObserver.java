package com.raltetix.rs.activity.edit;

import android.os.Message;
import android.util.Log;

import com.raltetix.rs.listener.WorkerAdapter;

/**
 * Moves the worker's state callback onto the response handler, with what set to the state and arg1
 * to 1 on success or 0 on failure.
 */
final class GatewayConnectObserver extends WorkerAdapter
{
	final WindowIntroActivity activity;

	GatewayConnectObserver(WindowIntroActivity paramWindowIntroActivity)
	{
		this.activity = paramWindowIntroActivity;
	}

	@Override
	public final void onStateChanged(int paramInt, boolean paramBoolean)
	{
		Log.i("WindowIntroActivity", "ConnectGatewayObserver state:" + this.activity.mState + " isSuccess:" + paramBoolean);
		Message localMessage = Message.obtain();
		localMessage.what = paramInt;
		localMessage.arg1 = paramBoolean ? 1 : 0;
		this.activity.webResponseHandler.sendMessage(localMessage);
	}
}
