package com.raltetix.rs.receiver;

import android.content.Context;
import android.content.Intent;

final class IntentThread extends Thread
{
	private final Context context;
	private final Intent intent;
	final SystemEventReceiver receiver;
	
	IntentThread(SystemEventReceiver receiver, Context context, Intent intent)
	{
		this.receiver = receiver;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public final void run()
	{
		SystemEventReceiver.handleIntent(this.context, this.intent);
	}
}
