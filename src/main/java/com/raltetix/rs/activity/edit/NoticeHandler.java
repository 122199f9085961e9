/*
 * Shows a notice dialog on the stand-by screen when a message arrives.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.meizu.R;

final class NoticeHandler extends Handler
		{
			final StandByActivity activity;

			NoticeHandler(StandByActivity activity)
			{
				super();
				this.activity = activity;
			}

			@Override
			public final void handleMessage(Message msg)
			{
				// When AppConfig.is3g is set, the 3G notice is shown and any text in msg.obj is
				// not.
				if (AppConfig.is3g)
				{ // 3G 이면 메세지를 보여준다
					activity.showDialogWithButton(activity.getString(R.string.title_info),
							activity.getString(R.string.notify3g_agree),
							activity.getString(R.string.common_confirm), 1000);
				}
				else if ((msg.obj != null) && (msg.obj instanceof String))
				{
					// Only a String in obj is shown; any other message shows nothing.
					activity.showDialogWithButton(activity.getString(R.string.common_notice), (String) msg.obj, activity.getString(R.string.common_confirm), 1000);
				}
			}
		}
