package com.raltetix.rs.activity.edit;

import android.content.Context;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.SupportService;

/**
 * Tears the still connected session down once the close screen has ended, off the UI thread: the
 * session service stops (its notifications go), then the ServiceBind context is cleared and the
 * session disconnects.
 */
final class CloseExitThread extends Thread
{
	final CloseActivity activity;

	CloseExitThread(CloseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if (SupportService.instance != null)
		{
			SupportService.instance.closeConnection();
		}
		ServiceBind.setContext((Context) null);
		ServiceBind.disconnect();
	}
}
