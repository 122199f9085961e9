package com.raltetix.rs.confirm;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.device.OperationRecord;

final class ControlCodeFourRunnable implements Runnable
{
	@Override
	public final void run()
	{
		// Control code 232 with value 4; the operation record is only written after the prompt
		// is reported closed.
		ServiceBind.getInstance(null).agentSender.send(232, 4);
		ConfirmDialogs.reportPromptClosed();
		OperationRecord.getInstance().recordAction(OperationRecord.ACTION_SCN_RECORD_REJECT);
	}
}
