/*
 * Handles the wait-limit message of the stand-by screen by offering the fulltime_wait dialog.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;

final class MaxWaitHandler extends Handler
		{
			final StandByActivity activity;

			MaxWaitHandler(StandByActivity activity)
			{
				super();
				this.activity = activity;
			}

			@Override
			public final void handleMessage(Message msg)
			{
				// Any message triggers this handler; its what and obj are not read.
				Log.d(activity.tag, "maxWaitHandler");
				if (!ServiceBind.reserved)
				{ // 예약되어있지 않는한
					// With payType 0 only a confirm button is offered, sending EVENT_CANCEL; any
					// other payType adds a booking button that sends EVENT_BOOKING.
					if (activity.selectedWindow.payType == 0)
					{
						activity.showDialogWithButton(activity.getString(R.string.request_check), activity.getString(R.string.fulltime_wait), activity.getString(R.string.common_confirm), StandByActivity.EVENT_CANCEL);
					}
					else
						activity.showDialogWithButtons(activity.getString(R.string.request_check), activity.getString(R.string.fulltime_wait), activity.getString(R.string.booking), StandByActivity.EVENT_BOOKING, activity.getString(R.string.common_confirm), StandByActivity.EVENT_CANCEL);
				}
			}
		}
