package com.raltetix.rs.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RemoteApiProxy implements RemoteAgent {
	private IBinder remote;
	
	RemoteApiProxy(IBinder remote) {
		this.remote = remote;
	}
	@Override
	public final IBinder asBinder() {
		return remote;
	}
	
	private static final String getInterfaceDescriptor() {
		return "com.raltetix.rs.service.IRemoteApi";
	}
	
	@Override
	public final void setCallback(AgentCallback cb) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			_data.writeStrongBinder((cb != null ? cb.asBinder() : null));
			remote.transact(RemoteApiStub.TRANSACTION_registerCallback,
					_data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	@Override
	public final int sendData(byte[] aParams, int aParamSize)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			_data.writeByteArray(aParams);
			_data.writeInt(aParamSize);
			remote.transact(RemoteApiStub.TRANSACTION_remoteCommand,
					_data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
	
}
