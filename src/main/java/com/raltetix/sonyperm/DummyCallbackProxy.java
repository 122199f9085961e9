package com.raltetix.sonyperm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class DummyCallbackProxy implements ISonyPermCallback {
    DummyCallbackProxy(IBinder remote) {
        mRemote = remote;
    }
    @Override
	public final IBinder asBinder() {
        return mRemote;
    }
    
    /**
	 * Interface token that must precede all transactions. IPCs are not type-safe, 
	 * so this removes possibility of mis-interpreting data.
	 */
	private static String getInterfaceDescriptor() {
		return "com.raltetix.sonyperm.IDummyCallback";
	}
    

	@Override
	public final void send(byte[] data) throws RemoteException {
		Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeByteArray(data);
            mRemote.transact(DummyCallbackStub.TRANSACTION_send, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            _data.recycle();
        }
	}

	@Override
	public final int query(byte[] command) throws RemoteException {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeByteArray(command);
            mRemote.transact(DummyCallbackStub.TRANSACTION_query, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
	}
	
	private IBinder mRemote;
}
