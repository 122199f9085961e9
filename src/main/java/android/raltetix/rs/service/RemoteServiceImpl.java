/*
 * Concrete service binder whose two calls both act on RemoteService's static state.
 */
package android.raltetix.rs.service;

import com.raltetix.rs.util.RemoteLog;

/**
 * Remote service Implementation.
 * 
 */
final class RemoteServiceImpl extends IRemoteServiceStub
{
	@Override
	public final void registerCallback(IRemoteCallback cb)
	{

		// Registration is dropped while no service instance exists, for example after resetState
		// clears it.
		if(RemoteService.instance != null)
		{
			RemoteService.stub = RemoteServiceImpl.this;
			RemoteLog.info("i1", "registerCallback");
			RemoteService.callback = cb;
		}
	}
	
	@Override
	public final int procCommand(byte[] command, int len)
	{
		return RemoteService.processCommand(command, len);
	}
}
