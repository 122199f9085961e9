package com.raltetix.srn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SrnCallbackStub extends Binder implements ISrnCallback
{	
	private static final java.lang.String DESCRIPTOR = "com.raltetix.ktsrn.IDummyCallback";
	static final int TRANSACTION_ON_DATA_RECEIVED	= IBinder.FIRST_CALL_TRANSACTION + 0;
	static final int TRANSACTION_HANDLE_DATA			= IBinder.FIRST_CALL_TRANSACTION + 1;

	public SrnCallbackStub()
    {
        attachInterface(this, DESCRIPTOR);
    }
	
	private static ISrnCallback asInterface(IBinder obj)
	{
		if (obj == null)
		{
			return null;
		}
		
		IInterface in = obj.queryLocalInterface(DESCRIPTOR);
		
		if (in != null && in instanceof ISrnCallback)
		{
			return (ISrnCallback) in;
		}
		return new SrnCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder()
	{
        return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		switch (code)
		{
        case INTERFACE_TRANSACTION:
        	reply.writeString(DESCRIPTOR);
        	return true;
        case TRANSACTION_ON_DATA_RECEIVED:
            data.enforceInterface(DESCRIPTOR);
            onDataReceived(data.createByteArray());
            return true;
        case TRANSACTION_HANDLE_DATA:
            data.enforceInterface(DESCRIPTOR);
            int result = handleData(data.createByteArray());
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
	}
}
