package com.raltetix.rs.activity.edit;

import android.os.Message;
import android.util.Log;

import com.raltetix.rs.listener.WorkerAdapter;

/**
 * Passes state and success to eventHandler in the same what/arg1 form the response handler reads.
 */
final class RequestGatewayObserver extends WorkerAdapter
{
	final WindowRequestActivity activity;

	RequestGatewayObserver(WindowRequestActivity paramWindowRequestActivity)
	{
		this.activity = paramWindowRequestActivity;
	}

	@Override
	public final void onStateChanged(int paramInt, boolean paramBoolean)
	{
		Log.i("WindowRequestActivity", "ConnectGatewayObserver state:" + this.activity.mState + " isSuccess:" + paramBoolean);
		Message localMessage = Message.obtain();
		localMessage.what = paramInt;
		localMessage.arg1 = paramBoolean ? 1 : 0;
		this.activity.eventHandler.sendMessage(localMessage);
	}
}
