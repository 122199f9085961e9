/*
 * Drives the stand-by screen's web requests by state: each message's what becomes the activity's
 * currentState and picks the AppUtil call to make. WebResponseHandler switches on that same
 * currentState when a reply comes, so a request and its reply share one state value.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.util.AppUtil;

final class WebRequestHandler extends Handler
		{
			final StandByActivity activity;

			WebRequestHandler(StandByActivity activity)
			{
				super();
				this.activity = activity;
			}

			@Override
			public final void handleMessage(Message msg)
			{

				Log.d(activity.tag, "webRequrestHandler() " + msg.what);
				activity.currentState = msg.what;
				// Any progress dialog still open is dismissed before the next request starts.
				AppUtil.dismissProgress();
				switch (activity.currentState)
				{

					// 50 sends the support request; its reply sends state 60.
					case 50:
						AppUtil.sendRequest(activity, activity.watcher, activity.eventHandler, activity.selectedWindow, activity.requestPhone, activity.requestContent);
						return;

					case 60:
						AppUtil.checkReservation(activity, activity.watcher, activity.eventHandler, activity.selectedWindow.urlSupportRequestCheckViewerReady);

						return;

					case 70:
						// Removing pending 60 messages stops the delayed reservation re-checks
						// that WebResponseHandler queues while no connection number exists.
						activity.stateHandler.removeMessages(60);
						// A new StandByCallback is made for each connect, with the connection
						// number taken from GateConnector.
						AppUtil.connectWeb(activity, ServerConfig.primaryHost, GateConnector.getInstance().getConnNo(), new StandByCallback(activity), activity.eventHandler);

						return;

					case 80:
						// Cancelling also drops queued 60 re-checks so none runs after the cancel.
						activity.stateHandler.removeMessages(60);
						AppUtil.cancelReservation(activity, activity.watcher, activity.eventHandler, activity.selectedWindow.urlSupportRequestCancel);

						return;

					case 100:
						AppUtil.requestClose(activity, activity.watcher, activity.eventHandler, activity.selectedWindow.uriSupportRequestReject);
						return;

					default:
						// Unknown states are logged and make no request.
						Log.e(activity.tag, "state : " + msg.what);
						GateConnector.getInstance().getConnNo();
				}

			}
		}
