package com.raltetix.rs.activity.edit;

import android.os.Message;
import android.util.Log;

import com.raltetix.rs.listener.WorkerAdapter;

/**
 * Passes the booking call's result to resultHandler: what is the server's code and arg1 is 1 on
 * success, 0 on failure.
 */
final class BookingGatewayObserver extends WorkerAdapter
{
	final BookingActivity activity;

	BookingGatewayObserver(BookingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(int state, boolean isSuccess)
	{
		Log.i("BookingActivity", "BookingGatewayObserver state:" + state + " isSuccess:" + isSuccess);
		Message message = Message.obtain();
		message.what = state;
		message.arg1 = isSuccess ? 1 : 0;
		this.activity.resultHandler.sendMessage(message);
	}
}
