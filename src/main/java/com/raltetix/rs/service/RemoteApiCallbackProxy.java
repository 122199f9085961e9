package com.raltetix.rs.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RemoteApiCallbackProxy implements AgentCallback {
	private IBinder remote;
	RemoteApiCallbackProxy(IBinder remote) {
		this.remote = remote;
	}
	
	@Override
	public final IBinder asBinder() {
		return remote;
	}
	private static final String getInterfaceDescriptor() {
		return "com.raltetix.rs.service.IRemoteApiCallback";
	}
	
	@Override
	public final void onCallback(byte[] result) throws RemoteException {
		Parcel _data = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			_data.writeByteArray(result);
			
			remote.transact(RemoteApiCallbackStub.TRANSACTION_onCallback, _data, null,
					IBinder.FLAG_ONEWAY);
		} finally {
			_data.recycle();
		}
	}
}
