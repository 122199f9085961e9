/*
 * Server side of the callback binder: subclasses supply onData and onRequest, and onTransact
 * unpacks incoming parcels into those calls by transaction code. The constructor registers this
 * object under the descriptor, so a lookup in the same process gets the object itself rather than
 * a proxy.
 */
package com.raltetix.rsperm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DummyCallbackStub extends Binder implements DummyCallback {
	private static final String descriptor = "com.raltetix.rsperm.IDummyCallback";
	static final int CALL_ON_DATA = 1;
	static final int CALL_ON_REQUEST = 2;
	
	public DummyCallbackStub() {
		this.attachInterface(this, descriptor);
	}
	
    /**
     * Returns the local object when the binder lives in this process and otherwise wraps it in a
     * DummyCallbackProxy; a null binder gives null.
     */
    private static DummyCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        
        IInterface iin = obj.queryLocalInterface(descriptor);
        if ((iin != null) && (iin instanceof DummyCallback)) {
            return ((DummyCallback) iin);
        }
        return new DummyCallbackProxy(obj);
    }

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                break;
            }
        
        case CALL_ON_DATA: {
        	data.enforceInterface("com.raltetix.rsperm.IDummyCallback");
        	
        	// Nothing is written to the reply, which matches the proxy's one-way call.
        	onData(data.createByteArray());
            break;
        }
        case CALL_ON_REQUEST: {
            data.enforceInterface("com.raltetix.rsperm.IDummyCallback");
            // The result is written only after writeNoException, in the order the proxy reads them
            // back.
            int result = onRequest(data.createByteArray());
            reply.writeNoException();
            reply.writeInt(result);
            break;
        }
        default: {
        	return super.onTransact(code, data, reply, flags);
        }
        
        
        }
		return true;
	}
}
