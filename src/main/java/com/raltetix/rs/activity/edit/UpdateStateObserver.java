/*
 * Routes an update check code for WindowIntroActivity. Codes -1 and 0 both post MSG_CHECK_NETWORK
 * to webRequestHandler, 1 posts to updateInfoHandler to offer the update, and any other code does
 * nothing.
 */
package com.raltetix.rs.activity.edit;

import android.util.Log;

import com.raltetix.rs.listener.CodeAdapter;

final class UpdateStateObserver extends CodeAdapter
{
	final WindowIntroActivity activity;

	private UpdateStateObserver(WindowIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCode(int updateState)
	{
		Log.d("WindowIntroActivity", "updateObserver  updateState : " + updateState);
		switch (updateState)
		{
		case -1:
			this.activity.webRequestHandler.sendEmptyMessage(WindowIntroActivity.MSG_CHECK_NETWORK);
			break;
		case 0:
			this.activity.webRequestHandler.sendEmptyMessage(WindowIntroActivity.MSG_CHECK_NETWORK);
			break;
		case 1:
			// The what value 0 does not matter, since UpdateInfoHandler reacts the same way to any
			// message.
			this.activity.updateInfoHandler.sendEmptyMessage(0);
			break;
		default:
			break;
		}
	}
}
