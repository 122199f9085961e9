package com.raltetix.engine.input2;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of InputServiceCallback in this app: unpacks the service's calls for the
 * subclass (InputCallback).
 */
public abstract class InputServiceCallbackStub extends Binder implements InputServiceCallback {
	static final String DESCRIPTOR = "com.raltetix.engine.input2.IInputServiceCallback";

	static final int CODE_MESSAGE = IBinder.FIRST_CALL_TRANSACTION;
	static final int CODE_DATA = IBinder.FIRST_CALL_TRANSACTION + 1;

	public InputServiceCallbackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case CODE_MESSAGE: {
			data.enforceInterface(DESCRIPTOR);
			int eventType = data.readInt();
			onMessage(eventType, data.readString());
			// One-way: no reply.
			return true;
		}
		case CODE_DATA: {
			data.enforceInterface(DESCRIPTOR);
			int result = onData(data.createByteArray());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
}
