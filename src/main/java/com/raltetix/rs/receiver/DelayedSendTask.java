package com.raltetix.rs.receiver;

final class DelayedSendTask implements Runnable
{
	final SystemEventReceiver receiver;
	
	DelayedSendTask(SystemEventReceiver receiver)
	{
		this.receiver = receiver;
	}
	
	@Override
	public final void run()
	{
		this.receiver.handler.sendEmptyMessage(0);
	}
}
