package com.raltetix.rs.activity.edit;

import android.content.Context;

import com.raltetix.rs.connection.ServiceBind;

/**
 * Closes the running session off the UI thread when IntroActivity is asked to exit: clears the
 * ServiceBind context and then disconnects, like CloseRemoteThread.
 */
final class IntroInitThread extends Thread
{
	final IntroActivity activity;

	IntroInitThread(IntroActivity a)
	{
		super();
		this.activity = a;
	}

	@Override
	public final void run()
	{
		ServiceBind.setContext((Context) null);
		ServiceBind.disconnect();
	}
}
