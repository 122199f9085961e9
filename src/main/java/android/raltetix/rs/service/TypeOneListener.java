/*
 * Forwards listener events to the registered callback as two-byte messages: type byte 0x01, then
 * the state.
 */
package android.raltetix.rs.service;

import com.raltetix.rs.listener.IntListener;

/**
 * Sends states to the callback with type byte 0x01.
 */
final class TypeOneListener implements IntListener
{
	@Override
	public final void onIndexChanged(int state)
	{
		if(RemoteService.instance != null)
		{
			// The cast keeps only the low 8 bits of the state.
			RemoteService.sendToCallback(new byte[] {0x01, (byte) state});
		}
	}
	
	@Override
	public final void onIndexSelected(int state)
	{
		if(RemoteService.instance != null)
		{
			RemoteService.sendToCallback(new byte[] {0x01, (byte) state});
		}
	}
}
