/*
 * Client-side proxy for the service. Each call writes the interface token and arguments into a
 * Parcel, blocks on a synchronous transact, and rethrows any remote exception before it reads a
 * result.
 */
package android.raltetix.rs.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
* Remote Service.
*/
final class IRemoteServiceProxy implements IRemoteService
{
	private IBinder mRemote;

	IRemoteServiceProxy(IBinder remote)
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
		return "android.raltetix.rs.service.IR";
	}

	@Override
	public final void registerCallback(IRemoteCallback cb) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(getDescriptor());
			// A null callback is sent as a null binder, which the stub turns back into null.
			data.writeStrongBinder((((cb != null)) ? ((cb.asBinder())) : (null)));
			mRemote.transact(IRemoteServiceStub.TRANSACTION_registerCallback, data, reply, 0);
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final int procCommand(byte[] command, int len) throws RemoteException
	{
		int ret;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(getDescriptor());
			data.writeByteArray(command);
			// The length travels separately from the array, and the stub passes both through
			// unchanged.
			data.writeInt(len);
			mRemote.transact(IRemoteServiceStub.TRANSACTION_procCommand, data, reply, 0);
			reply.readException();
			// The int is read only after readException, matching the stub's reply order.
			ret = reply.readInt();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
		return ret;
	}
}
