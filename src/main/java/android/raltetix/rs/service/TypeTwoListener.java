/*
 * Forwards listener events to the registered callback as two-byte messages: type byte 0x02, then
 * the state.
 */
package android.raltetix.rs.service;

import com.raltetix.rs.listener.IntCallback;

/**
 * Sends states to the callback with type byte 0x02.
 */
final class TypeTwoListener implements IntCallback
{
	@Override
	public final void onIndexChanged(int state)
	{
		if(RemoteService.instance != null)
		{
			RemoteService.sendToCallback(new byte[] {0x02, (byte) state});
		}
	}
	
	@Override
	public final void onIndexSelected(int state)
	{
		if(RemoteService.instance != null)
		{
			// Sends the same bytes as onIndexChanged, so the receiver cannot tell the two events
			// apart.
			RemoteService.sendToCallback(new byte[] {0x02, (byte) state});
		}
	}
}
