package com.raltetix.srn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SrnServiceStub extends Binder implements ISrnService
{	
	private static final java.lang.String DESCRIPTOR = "com.raltetix.ktsrn.IDummy";
	static final int TRANSACTION_GET_STATUS        = IBinder.FIRST_CALL_TRANSACTION + 3;
	static final int TRANSACTION_LOAD_JNI          = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_SEND_DATA         = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 0;

	public SrnServiceStub()
	{
		this.attachInterface(this, DESCRIPTOR);

	}
	
	public static ISrnService asInterface(IBinder obj)
	{
		if (obj == null)
		{
			return null;
		}
		
		IInterface in = obj.queryLocalInterface(DESCRIPTOR);
		
		if (in != null && in instanceof ISrnService)
		{
			return (ISrnService) in;
		}
		return new SrnServiceProxy(obj);
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		ISrnCallback callback;
		int result = 0;		
			
		switch(code)
		{
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_GET_STATUS:
			data.enforceInterface(DESCRIPTOR);
			
			result = getStatus(data.readInt());
			
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		case TRANSACTION_LOAD_JNI:
			data.enforceInterface(DESCRIPTOR);
			
			String libPath = data.readString();				
			result = loadJni(libPath);
			
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		case TRANSACTION_SEND_DATA:
			data.enforceInterface(DESCRIPTOR);
			
			result = sendData(data.createByteArray(),
					data.readInt());
			
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		case TRANSACTION_REGISTER_CALLBACK:
			data.enforceInterface(DESCRIPTOR);
			
			IBinder binder = data.readStrongBinder();
			if (binder == null)
			{
				callback = null;
			}
			else
			{
				IInterface in = binder.queryLocalInterface("com.raltetix.ktsrn.IDummyCallback");
				callback = (in != null && in instanceof ISrnCallback) ? (ISrnCallback) in : new SrnCallbackProxy(binder);
			}
			registerCallback(callback);
			
			reply.writeNoException();
			return true;
		}
		
		return super.onTransact(code, data, reply, flags);
	}
}
