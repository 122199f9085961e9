/*
 * Sets the stand-by progress from each message: what 1 hides it, and any other value shows it.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class ToggleHandler extends Handler
		{
			final StandByActivity activity;

			ToggleHandler(StandByActivity activity)
			{
				super();
				this.activity = activity;
			}

			@Override
			public final void handleMessage(Message msg)
			{
				boolean on;
				if (msg.what == 1)
					on = true;
				else
					on = false;

				activity.setProgressVisible(!on);
			}
		}
