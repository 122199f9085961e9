package com.raltetix.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RemoteServiceProxy implements IRemoteService {
	RemoteServiceProxy(IBinder remote){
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
		return DESCRIPTOR;
	}
	

	@Override
	public final void registerCallback(IRemoteCallback callback)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken("com.raltetix.srn.IDummy");
			_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
			mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
			_reply.readException();
		}finally{
			_reply.recycle();
	        _data.recycle();
		}
		
	}

	@Override
	public final int queryStatus(String statusCode) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(statusCode);
			mRemote.transact(TRANSACTION_queryStatus, _data, _reply, 0); //Call the method on server
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
	
	@Override
	public final int writeData(byte[] data, int length) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		
		try{
			_data.writeInterfaceToken(DESCRIPTOR);
	          	_data.writeByteArray(data);
	        	_data.writeInt(length);
	        	mRemote.transact(TRANSACTION_writeData, _data, _reply, 0);
	        	_reply.readException();
	        	_result = _reply.readInt();
	     	}finally{
	        	_reply.recycle();
	        	_data.recycle();
	     	}
	     	return _result;
	}
	

	public final int setMode(int captureModeId) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(captureModeId);
			mRemote.transact(TRANSACTION_setMode, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
	
	
	private IBinder mRemote;
    private static final String DESCRIPTOR = "com.raltetix.srn.IDummy";
    static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_queryStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_writeData = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setMode = (IBinder.FIRST_CALL_TRANSACTION + 3);
}
