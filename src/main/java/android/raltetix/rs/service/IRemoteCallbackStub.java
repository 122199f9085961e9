/*
 * Receiving side of the callback: a Binder that unpacks onMessage transactions and calls the
 * subclass's onMessage. The constructor attaches this object under DESCRIPTOR, so lookups in the
 * same process get it directly instead of a proxy.
 */
package android.raltetix.rs.service;

import android.os.Binder;
import android.os.IBinder;

/**
 * Binder stub of the remote callback.
 */
public abstract class IRemoteCallbackStub extends Binder implements IRemoteCallback
{
	private static final String DESCRIPTOR = "android.raltetix.rs.service.IRCallback";
	
	/**
	 * IRemoteCallbackProxy sends this same code, so both sides must agree on it.
	 */
	static final int TRANSACTION_onMessage = (IBinder.FIRST_CALL_TRANSACTION);
	
	/**
	 * Construct the stub and attach it to the interface.
	 */
	public IRemoteCallbackStub()
	{
		this.attachInterface(this, DESCRIPTOR);
	}
	
	/**
	 * Returns the local implementation or a proxy for the given binder.
	 */
	private static IRemoteCallback asInterface(android.os.IBinder obj)
	{
		IRemoteCallback ret = null;
		if ((obj == null))
		{
			ret = null;
		}
		else
		{
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IRemoteCallback)))
			{
				ret = ((IRemoteCallback) iin);
			}
			else
			{
				ret = new IRemoteCallbackProxy(obj);
			}
		}
		return ret;
	}
	
	@Override
	public android.os.IBinder asBinder()
	{
		return this;
	}
	
	@Override
	public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
			int flags) throws android.os.RemoteException
	{
		boolean ret0 = true;
		switch (code)
		{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				break;
			}
			case TRANSACTION_onMessage:
			{
				// Parcels whose leading interface token differs from DESCRIPTOR are rejected, so
				// the proxy must write that token first.
				data.enforceInterface(DESCRIPTOR);
				byte[] arg0;
				arg0 = data.createByteArray();
				this.onMessage(arg0);
				break;
			}
			default:
			{
				// Any other code falls through to Binder's default handling.
				ret0 = super.onTransact(code, data, reply, flags);
				break;
			}
		}
		return ret0;
	}
}
