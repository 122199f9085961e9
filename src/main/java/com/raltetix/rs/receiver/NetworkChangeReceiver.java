package com.raltetix.rs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkChangeReceiver extends BroadcastReceiver
{
	final NetworkStateMonitor owner;

	NetworkChangeReceiver(NetworkStateMonitor owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// A broadcast arriving while a task is still running is dropped rather than queued, so
		// only one state task runs at a time.
		if (!this.owner.active)
			new NetworkStateTask(this, intent, context).start();
	}
}
