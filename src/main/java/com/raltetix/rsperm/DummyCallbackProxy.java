/*
 * Client side of the callback binder. Each call writes the interface token that DummyCallbackStub
 * checks, then the packet bytes, and sends them under the transaction codes the stub defines.
 * onData fires one way and returns at once. onRequest blocks for the reply and unpacks the int
 * result from it.
 */
package com.raltetix.rsperm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class DummyCallbackProxy implements DummyCallback {
	private IBinder binder;
		
    DummyCallbackProxy(IBinder binder) {
        this.binder = binder;
    }
    
	@Override
	public final IBinder asBinder() {
		return binder;
	}
    
    private static String getDescriptor() {
        return "com.raltetix.rsperm.IDummyCallback";
    }
    
    @Override
    public final void onData(byte[] sendData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeByteArray(sendData);
            // One-way with a null reply parcel, so the caller does not wait and no remote
            // exception comes back.
            binder.transact(DummyCallbackStub.CALL_ON_DATA, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final int onRequest(byte[] sendData) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeByteArray(sendData);
            binder.transact(DummyCallbackStub.CALL_ON_REQUEST, data, reply, 0);
            // Rethrows an exception the remote side wrote before the int is read.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
