package com.raltetix.sonyperm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DummyCallbackStub extends Binder implements ISonyPermCallback {

	/**
	 * Cast into an {@link ISonyPermCallback} as {@link com.raltetix.sonyperm.ISonyPermCallback}, generating a proxy if needed.
	 */
    private static ISonyPermCallback asInterface(IBinder obj) {
        if (obj == null) return null;
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof ISonyPermCallback) {
            return (ISonyPermCallback) iin;
        }
        return new DummyCallbackProxy(obj);
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    public DummyCallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }
    
    @Override 
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        case TRANSACTION_send: {
            data.enforceInterface(DESCRIPTOR);
            // get byte[]
            byte[] _arg0 = data.createByteArray();
            // do work
            this.send(_arg0);
            return true;
        }
        case TRANSACTION_query: {
            data.enforceInterface(DESCRIPTOR);
            // get byte[]
            byte[] _arg0 = data.createByteArray();
            // do work 
            int _result = this.query(_arg0);
            // write to reply
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        }
        }
        return super.onTransact(code, data, reply, flags);
    }
	
    private static final String DESCRIPTOR = "com.raltetix.sonyperm.IDummyCallback";
    /** constants */
    static final int TRANSACTION_send         = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_query         = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
