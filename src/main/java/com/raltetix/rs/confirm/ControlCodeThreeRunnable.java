/*
 * Sends control code 232 with value 3 through the service's agent sender, then reports the prompt
 * closed.
 */
package com.raltetix.rs.confirm;

import com.raltetix.rs.connection.ServiceBind;

final class ControlCodeThreeRunnable implements Runnable
{
	@Override
	public final void run()
	{
		ServiceBind.getInstance(null).agentSender.send(232, 3);
		ConfirmDialogs.reportPromptClosed();
	}
}
