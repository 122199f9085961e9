package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.activity.meizu.R;

/**
 * Shows the error text of a failed booking call; obj must be a String.
 */
final class BookingErrorHandler extends Handler
{
	final BookingActivity activity;

	BookingErrorHandler(BookingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Log.e("BookingActivity", "errorHandler " + msg.obj);
		this.activity.setProgressVisible(false);
		this.activity.reserveButton.setEnabled(true);
		this.activity.showDialogWithButton(this.activity.getString(R.string.title_info), (String) msg.obj,
				this.activity.getString(R.string.common_confirm), 1000);
	}
}
