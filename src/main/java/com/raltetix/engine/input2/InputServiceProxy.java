package com.raltetix.engine.input2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of InputService for the engine app's process: writes the token and arguments in
 * the order InputServiceStub reads them and reads the result after any remote exception.
 */
final class InputServiceProxy implements InputService {
	private final IBinder remote;

	InputServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void setCallback(InputServiceCallback callback) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(InputServiceStub.DESCRIPTOR);
			data.writeStrongBinder(callback != null ? callback.asBinder() : null);
			remote.transact(InputServiceStub.CODE_SET_CALLBACK, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int queryStatus(String name) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(InputServiceStub.DESCRIPTOR);
			data.writeString(name);
			remote.transact(InputServiceStub.CODE_QUERY_STATUS, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int sendData(byte[] buffer, int length) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(InputServiceStub.DESCRIPTOR);
			data.writeByteArray(buffer);
			data.writeInt(length);
			remote.transact(InputServiceStub.CODE_SEND_DATA, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
