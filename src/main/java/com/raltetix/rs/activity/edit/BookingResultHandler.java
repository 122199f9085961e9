package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.meizu.R;

/**
 * A made booking goes on to its summary; a refused one shows the server's code.
 */
final class BookingResultHandler extends Handler
{
	final BookingActivity activity;

	BookingResultHandler(BookingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.setProgressVisible(false);
		this.activity.reserveButton.setEnabled(true);
		if (msg.arg1 == 1)
		{
			this.activity.showComplete();
			return;
		}
		this.activity.showDialogWithButton(this.activity.getString(R.string.booking),
				String.format(this.activity.getString(R.string.booking_fail), msg.what),
				this.activity.getString(R.string.common_confirm), 1000);
	}
}
