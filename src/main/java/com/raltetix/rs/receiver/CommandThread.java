package com.raltetix.rs.receiver;

import com.raltetix.rs.device.OperationRecord;

final class CommandThread extends Thread
{
	private final int type;
	private final String data;
	final SystemEventReceiver receiver;
	
	CommandThread(SystemEventReceiver receiver, int type, String data)
	{
		this.receiver = receiver;
		this.type = type;
		this.data = data;
	}

	@Override
	public final void run()
	{
		OperationRecord.getInstance().recordApp(this.type, this.data);
	}
}
