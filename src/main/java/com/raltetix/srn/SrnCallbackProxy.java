package com.raltetix.srn;

import android.os.IBinder;
import android.os.Parcel;

final class SrnCallbackProxy implements ISrnCallback
{
	private IBinder remote;
	
	SrnCallbackProxy(IBinder remote)
	{
		this.remote = remote;
	}
		
	public final IBinder asBinder()
	{
		return remote;
	}

	private static String getDescriptor()
	{
		return "com.raltetix.ktsrn.IDummyCallback";
	}

	@Override
	public final void onDataReceived(byte[] data) throws android.os.RemoteException
	{
		Parcel _data = Parcel.obtain();
		
		try
		{				
			_data.writeInterfaceToken("com.raltetix.ktsrn.IDummyCallback");
			_data.writeByteArray(data);
			
			remote.transact(SrnCallbackStub.TRANSACTION_ON_DATA_RECEIVED, _data, null, IBinder.FLAG_ONEWAY);
		}
		finally
		{
			_data.recycle();
		}
	}

	@Override
	public final int handleData(byte[] data) throws android.os.RemoteException
	{
		int result = -1;
		
		Parcel _data  = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try
		{
			_data.writeInterfaceToken("com.raltetix.ktsrn.IDummyCallback");
			_data.writeByteArray(data);
			
			remote.transact(SrnCallbackStub.TRANSACTION_HANDLE_DATA, _data, _reply, 0);
			
			_reply.readException();
			
			result = _reply.readInt();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
		
		return result;
	}
}
