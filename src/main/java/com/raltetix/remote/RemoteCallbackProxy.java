package com.raltetix.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RemoteCallbackProxy implements IRemoteCallback{
	RemoteCallbackProxy(IBinder remote){
		mRemote = remote;
	}
	
	@Override
	public final IBinder asBinder(){
		return mRemote;
	}
	
	/**
	 * Interface token that must precede all transactions. IPCs are not type-safe, 
	 * so this removes possibility of mis-interpreting data.
	 */
	private static String getInterfaceDescriptor() {
		return "com.raltetix.srn.IDummyCallback";
	}
	
	
	@Override
	public final void pushData(byte[] data) throws RemoteException {
		Parcel _data = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeByteArray(data);
			mRemote.transact(TRANSACTION_pushData, _data, null, IBinder.FLAG_ONEWAY);
		} finally {
			_data.recycle();
		}
	}
	
	@Override
	public final int queryData(byte[] data) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeByteArray(data);
			mRemote.transact(TRANSACTION_queryData, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
	
	
	private IBinder mRemote;
    private static final String DESCRIPTOR = "com.raltetix.srn.IDummyCallback";
    /** constants */
    static final int TRANSACTION_pushData        = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_queryData         = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
