/*
 * Worker callback for the stand-by screen's web connection. Each state change is forwarded to the
 * activity's messageHandler as 1 or 0 and reported to RemoteService, and a pause hands a
 * StandByMessageCallback to the activity's helper, whose onMessage then shows the agreement
 * dialog.
 */
package com.raltetix.rs.activity.edit;

import android.raltetix.rs.service.RemoteService;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.listener.WorkerAdapter;

final class StandByCallback extends WorkerAdapter
		{
			final StandByActivity activity;

			StandByCallback(StandByActivity activity)
			{
				super();
				this.activity = activity;
			}

			@Override
			public final void onStateChanged(int state, boolean onOff)
			{
				// 웹 접속 상태를 ui로 전송해 준다.
				activity.messageHandler.sendEmptyMessage(onOff ? 1 : 0);

				// A connect reports 18 or 12 by isAlternateMode; a disconnect reports 22 or 25
				// through notifyStateAndReset instead.
				if (onOff)
				{
					if (AppConfig.isAlternateMode)
					{
						RemoteService.notifyStateChange(18);
					}
					else
						RemoteService.notifyStateChange(12);
				}
				else
					if (AppConfig.isAlternateMode)
					{
						RemoteService.notifyStateAndReset(22);
					}
					else
						RemoteService.notifyStateAndReset(25);
			}

			// 두 버튼을 비활성화한다.
			void disableButtons()
			{
				activity.cancelButton.setEnabled(false);
				activity.bookingButton.setEnabled(false);
			}

			// 두 버튼의 활성화 상태를 바꾼다. The waiting connect goes on (true) or stops (false) with
			// them.
			void setButtonsEnabled(boolean enabled)
			{
				activity.cancelButton.setEnabled(enabled);
				activity.bookingButton.setEnabled(enabled);
				signal(enabled);
			}

			@Override
			public final void onPause()
			{
				activity.getHelper().send(new StandByMessageCallback(this), 0);
			}
		}
