package com.raltetix.engine.input2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service's view of a client callback in another process: onMessage goes one-way, onData
 * waits for the client's answer.
 */
final class InputServiceCallbackProxy implements InputServiceCallback {
	private final IBinder remote;

	InputServiceCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onMessage(int eventType, String message) throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(InputServiceCallbackStub.DESCRIPTOR);
			data.writeInt(eventType);
			data.writeString(message);
			remote.transact(InputServiceCallbackStub.CODE_MESSAGE, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			data.recycle();
		}
	}

	@Override
	public int onData(byte[] buffer) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(InputServiceCallbackStub.DESCRIPTOR);
			data.writeByteArray(buffer);
			remote.transact(InputServiceCallbackStub.CODE_DATA, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
