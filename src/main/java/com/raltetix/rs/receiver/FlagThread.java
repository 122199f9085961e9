package com.raltetix.rs.receiver;

final class FlagThread extends Thread
{
	private final boolean enabled;
	final SystemEventReceiver receiver;
	
	FlagThread(SystemEventReceiver receiver, boolean flag)
	{
		this.receiver = receiver;
		this.enabled = flag;
	}
	
	@Override
	public final void run()
	{
		SystemEventReceiver.setEnabledFlag(this.enabled);
	}
}
