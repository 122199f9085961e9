/*
 * Once started, clears the ServiceBind context and then disconnects, off the caller's thread.
 */
package com.raltetix.rs.activity.edit;

import android.content.Context;

import com.raltetix.rs.connection.ServiceBind;

final class CloseRemoteThread extends Thread
{

	final RemoteCloseDialogActivity activity;

	CloseRemoteThread(RemoteCloseDialogActivity a)
	{
		super();
		this.activity = a;
	}

	@Override
	public final void run()
	{
		// The context is cleared before disconnect runs.
		ServiceBind.setContext((Context) null);
		ServiceBind.disconnect();
	}
}
