package com.raltetix.engine.input2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of InputService, which the engine app implements: decodes each transaction into a
 * call on the service. asInterface gives the client its view of the bound service.
 */
public abstract class InputServiceStub extends Binder implements InputService {
	static final String DESCRIPTOR = "com.raltetix.engine.input2.IInputService";

	static final int CODE_SET_CALLBACK = IBinder.FIRST_CALL_TRANSACTION;
	static final int CODE_QUERY_STATUS = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int CODE_SEND_DATA = IBinder.FIRST_CALL_TRANSACTION + 2;

	public InputServiceStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * The local object in this process, else a proxy; null for a null binder.
	 */
	public static InputService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof InputService) {
			return (InputService) iin;
		}
		return new InputServiceProxy(obj);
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
		case CODE_SET_CALLBACK: {
			data.enforceInterface(DESCRIPTOR);
			IBinder binder = data.readStrongBinder();
			InputServiceCallback callback = null;
			if (binder != null) {
				IInterface iin = binder.queryLocalInterface(InputServiceCallbackStub.DESCRIPTOR);
				callback = (iin != null && iin instanceof InputServiceCallback)
						? (InputServiceCallback) iin : new InputServiceCallbackProxy(binder);
			}
			setCallback(callback);
			reply.writeNoException();
			return true;
		}
		case CODE_QUERY_STATUS: {
			data.enforceInterface(DESCRIPTOR);
			int result = queryStatus(data.readString());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case CODE_SEND_DATA: {
			data.enforceInterface(DESCRIPTOR);
			byte[] buffer = data.createByteArray();
			int result = sendData(buffer, data.readInt());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
}
