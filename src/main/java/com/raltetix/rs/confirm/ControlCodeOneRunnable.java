/*
 * Sends control code 235 with value 1 through the service's agent sender, then reports the prompt
 * closed.
 */
package com.raltetix.rs.confirm;

import com.raltetix.rs.connection.ServiceBind;

final class ControlCodeOneRunnable implements Runnable
{
	@Override
	public final void run()
	{
		ServiceBind.getInstance(null).agentSender.send(235, 1);
		ConfirmDialogs.reportPromptClosed();
	}
}
