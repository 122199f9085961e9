/*
 * Client-side proxy that forwards onMessage calls across a binder. Each call packs the interface
 * token and the byte array into a pooled Parcel and sends it one-way, so the caller gets no reply.
 */
package android.raltetix.rs.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the remote callback.
 */
final class IRemoteCallbackProxy implements IRemoteCallback
{
	private IBinder mRemote;
	
	IRemoteCallbackProxy(IBinder remote)
	{
		mRemote = remote;
	}
	
	@Override
	public final IBinder asBinder()
	{
		return mRemote;
	}
	
	private static String getDescriptor()
	{
		// Must equal the descriptor in IRemoteCallbackStub, because the stub enforces it.
		return "android.raltetix.rs.service.IRCallback";
	}
	
	/**
	 * Sends the message as a one-way call.
	 */
	@Override
	public final void onMessage(byte[] data) throws RemoteException
	{
		Parcel params = Parcel.obtain();
		try
		{
			params.writeInterfaceToken(getDescriptor());
			params.writeByteArray(data);
			mRemote.transact(IRemoteCallbackStub.TRANSACTION_onMessage, params, null, IBinder.FLAG_ONEWAY);
		}
		finally
		{
			params.recycle();
		}
	
	}
}
