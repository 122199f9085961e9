package com.raltetix.srn;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class SrnServiceProxy implements ISrnService
{
	private IBinder remote;
	
	SrnServiceProxy(IBinder remote)
	{
		this.remote = remote;
	}
		
	public final IBinder asBinder()
	{
		return remote;
	}

	private static String getDescriptor()
	{
		return "com.raltetix.ktsrn.IDummy";
	}

	@Override
	public final int getStatus(int data) throws RemoteException
	{
		int result = -1;
		
		Parcel _data  = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try
		{
			_data.writeInterfaceToken("com.raltetix.ktsrn.IDummy");
			_data.writeInt(data);
			
			remote.transact(SrnServiceStub.TRANSACTION_GET_STATUS, _data, _reply, 0);
			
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
	
	@Override
	public final int loadJni(java.lang.String libPath) throws android.os.RemoteException
	{
		int result = -1;
		
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		
		try
		{
			data.writeInterfaceToken("com.raltetix.ktsrn.IDummy");
			data.writeString(libPath);
			
			remote.transact(SrnServiceStub.TRANSACTION_LOAD_JNI, data, reply, 0);
			
			reply.readException();
			
			result = reply.readInt();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
		
		return result;
	}

	@Override
	public final int sendData(byte[] data, int nSize) throws android.os.RemoteException
	{
		int result = -1;
		
		Parcel _data  = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try
		{
			_data.writeInterfaceToken("com.raltetix.ktsrn.IDummy");
			_data.writeByteArray(data);
			_data.writeInt(nSize);
			
			remote.transact(SrnServiceStub.TRANSACTION_SEND_DATA, _data, _reply, 0);
			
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

	@Override
	public final void registerCallback(ISrnCallback callback) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
	    Parcel _reply = Parcel.obtain();
	    
	    try
	    {
	    	_data.writeInterfaceToken("com.raltetix.ktsrn.IDummy");
	    	_data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
	        
	      remote.transact(SrnServiceStub.TRANSACTION_REGISTER_CALLBACK, _data, _reply, 0);
	      
	      _reply.readException();
	    }
	    finally
	    {
	      _reply.recycle();
	      _data.recycle();
	    }
	}
}
