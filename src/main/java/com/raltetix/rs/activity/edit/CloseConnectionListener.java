package com.raltetix.rs.activity.edit;

import com.raltetix.rs.listener.StatusListener;

/**
 * Hears how a reconnect ended (ReconnectManager calls it on its watch thread): the outcome is shown
 * on the close screen, and an end the user asked for while the reconnect ran goes ahead then, on the
 * UI thread (run).
 */
final class CloseConnectionListener implements StatusListener, Runnable
{
	final CloseActivity activity;

	CloseConnectionListener(CloseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStatus(int status)
	{
		// 0 reconnected, 1 failed: the screen shows the state the manager now holds. Reconnected,
		// its end button ends the session again.
		if (status == 0)
		{
			this.activity.updateManualReconnAllowed();
		}
		this.activity.sendReconnectState();
	}

	@Override
	public final void onEmpty()
	{
		if (this.activity.exitPending)
		{
			this.activity.exitPending = false;
			this.activity.runOnUiThread(this);
		}
	}

	@Override
	public final void run()
	{
		this.activity.exitActivity();
	}
}
