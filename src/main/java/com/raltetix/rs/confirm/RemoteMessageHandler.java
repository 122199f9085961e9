/*
 * Turns connection state codes into on-screen feedback. 1000 opens the remote screen lock dialog
 * activity and 2000 shows the reconnect message and leaves it up. 2001 and 2003 show messages that
 * hide themselves, and any other code does nothing. One NetworkStatusView is created on first use
 * and reused for every later message; hideMessage removes it only if it exists.
 */
package com.raltetix.rs.confirm;

import android.content.Context;
import android.content.Intent;

import com.raltetix.app.StateListener;
import com.raltetix.rs.activity.edit.RemoteScreenLockDialogActivity;
import com.raltetix.rs.activity.edit.view.NetworkStatusView;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

public final class RemoteMessageHandler implements StateListener
{
	private Context context;
	private NetworkStatusView messageView;

	public RemoteMessageHandler(Context context)
	{
		this.context = context;
	}

	@Override
	public final void onStateChanged(int state)
	{
		switch (state)
		{
			case 1000:

				Intent intent = new Intent(AppUtil.context, RemoteScreenLockDialogActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application
				// context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppUtil.context.startActivity(intent);
				break;

			case 2000:

				showMessage(R.string.connect_disconnection_reconect, false);
				break;

			case 2001:

				showMessage(R.string.connect_fail_remote_exit, true);

				try
				{
					// Blocks the thread that delivered the state for two seconds after the exit
					// message appears; an interruption is swallowed and simply ends the wait
					// early.
					Thread.sleep(2000L);
				}
				catch (Exception ex) {
				}
				break;

			case 2003:
				
				showMessage(R.string.connected_message, true);
		}
	}

	private void showMessage(int message, boolean autoHide)
	{
		if (messageView == null)
		{
			messageView = new NetworkStatusView(context);
		}
		messageView.showMessage(message);

		if (autoHide) try
		{
			if (false)
			{
				throw (InterruptedException) null;
			}
			messageView.autoHide();
		}
		catch (InterruptedException ex) {
		}
	}

	public final void hideMessage()
	{
		if (messageView != null)
		{
			messageView.removeView();
		}
	}
}
