package com.raltetix.rs.activity.edit;

import android.raltetix.rs.service.EventLog;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.listener.WorkerAdapter;

/**
 * Reports web connection state to the UI and logs it.
 */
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

				if (onOff)
				{
					// The alternate config uses other event codes for the same events.
					if (AppConfig.useAltEventCodes)
					{
						EventLog.info(18);
					}
					else
						EventLog.info(12);
				}
				else
					if (AppConfig.useAltEventCodes)
					{
						EventLog.error(22);
					}
					else
						EventLog.error(25);
			}

			// 두 버튼을 비활성화한다.
			void disableButtons()
			{
				activity.cancelButton.setEnabled(false);
				activity.confirmButton.setEnabled(false);
			}

			// 두 버튼의 활성화 상태를 바꾼다.
			void signal(boolean enabled)
			{
				activity.cancelButton.setEnabled(enabled);
				activity.confirmButton.setEnabled(enabled);
			}

			@Override
			public final void onPause()
			{
				activity.getHelper().post(new StandByMessageCallback(this), 0);
			}
		}
