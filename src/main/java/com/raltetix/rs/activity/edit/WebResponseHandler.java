/*
 * Handles replies to the stand-by requests, choosing the next step from the activity's
 * currentState rather than from the message; msg.what is read only as the success flag in state 70
 * and in the logs.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.raltetix.rs.service.RemoteService;
import android.util.Log;

import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.util.AppUtil;

final class WebResponseHandler extends Handler
		{
			final StandByActivity activity;

			WebResponseHandler(StandByActivity activity)
			{
				super();
				this.activity = activity;
			}

			@Override
			public final void handleMessage(Message msg)
			{
				Log.d(activity.tag, "webResponseHandler() state:" + activity.currentState + " success:" + msg.what);
				AppUtil.dismissProgress();
				switch (activity.currentState)
				{
					case 50:
						// Whatever msg.what is, the reply to request 50 leads to the reservation
						// check, state 60.
						activity.stateHandler.sendEmptyMessage(60);
						break;
					case 60:
						if (GateConnector.getInstance().getConnNo() == null)
						{ // 접속번호가 없으면 2초 있다가 다시 처리한다.
							Message msg2 = new Message();
							msg2.what = 60;
							// The 2000 ms retry repeats until GateConnector has a number or state
							// 70 or 80 removes the queued 60 messages.
							activity.stateHandler.sendMessageDelayed(msg2, 2000L);
							return;
						}
						activity.stateHandler.sendEmptyMessage(70); // 접속번호가 있으면 웹 접속을 한다.
						return;

					case 70:
						// connected guards against a repeated reply: support starts and state 17
						// is reported only on the first reply with what 1.
						if (!activity.connected && msg.what == 1)
						{
							activity.connected = true;
							activity.startSupport();
							RemoteService.notifyStateChange(17);
						}
						return;
					case 80:
						Log.d(activity.tag, "StandBy Candel complete");

						break;
					default:
						Log.e(activity.tag, "state : " + msg.what);
						return;
				}
			}
		}
