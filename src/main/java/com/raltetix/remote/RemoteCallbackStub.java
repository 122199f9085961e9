package com.raltetix.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteCallbackStub extends Binder implements IRemoteCallback{
	/**
	 * Cast an IBinder into an {@link IRemoteCallback}, generating a proxy if needed.
	 */
    private static IRemoteCallback asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IRemoteCallback))) {
            return ((IRemoteCallback)iin);
        }
        return new RemoteCallbackProxy(obj);
    }
    @Override 
    public IBinder asBinder() {
        return this;
    }
    
    public RemoteCallbackStub(){
    	this.attachInterface(this, DESCRIPTOR);
    }
    
    @Override 
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        case TRANSACTION_pushData:
            data.enforceInterface(DESCRIPTOR);
            // get byte[]
            byte[] _arg = data.createByteArray();
            // do work
            this.pushData(_arg);
            // no return value
            return true;
        case TRANSACTION_queryData:
        	data.enforceInterface(DESCRIPTOR);
            byte[] _arg0 = data.createByteArray();
            int _result = this.queryData(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
    
    private static final String DESCRIPTOR = "com.raltetix.srn.IDummyCallback";
    
    /** constants */
    static final int TRANSACTION_pushData 		  = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_queryData 		 = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
