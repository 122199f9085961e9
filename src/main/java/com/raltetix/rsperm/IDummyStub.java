package com.raltetix.rsperm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.Surface;

import java.util.List;

/**
 * Server side of IDummy: decodes each transaction into a call on the service's implementation
 * (SonyServiceAdapter in this app, the rsperm apps' own services elsewhere). asInterface gives the
 * client its view of a bound service: the object itself in this process, else an IDummyProxy.
 */
public abstract class IDummyStub extends Binder implements IDummy {
	static final String DESCRIPTOR = "com.raltetix.rsperm.IDummy";

	static final int CODE_REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION;
	static final int CODE_GET_SESSION_ID = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int CODE_CAPTURE = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int CODE_SET_REGION = IBinder.FIRST_CALL_TRANSACTION + 3;
	static final int CODE_WRITE_BUFFER = IBinder.FIRST_CALL_TRANSACTION + 4;
	static final int CODE_SEND_BUFFER = IBinder.FIRST_CALL_TRANSACTION + 5;
	static final int CODE_READ_BUFFER = IBinder.FIRST_CALL_TRANSACTION + 6;
	static final int CODE_QUERY_STATE = IBinder.FIRST_CALL_TRANSACTION + 7;
	static final int CODE_GET_ITEMS = IBinder.FIRST_CALL_TRANSACTION + 8;
	static final int CODE_SET_ENABLED = IBinder.FIRST_CALL_TRANSACTION + 9;
	static final int CODE_OPEN_FILE_DESCRIPTOR = IBinder.FIRST_CALL_TRANSACTION + 10;
	static final int CODE_SET_FLOAT_PARAM = IBinder.FIRST_CALL_TRANSACTION + 11;
	static final int CODE_SET_INT_PARAM = IBinder.FIRST_CALL_TRANSACTION + 12;
	static final int CODE_SET_LONG_PARAM = IBinder.FIRST_CALL_TRANSACTION + 13;
	static final int CODE_SET_STRING_PARAM = IBinder.FIRST_CALL_TRANSACTION + 14;
	static final int CODE_START_RECORDING = IBinder.FIRST_CALL_TRANSACTION + 15;
	static final int CODE_UPDATE_FLOAT_PARAM = IBinder.FIRST_CALL_TRANSACTION + 16;
	static final int CODE_UPDATE_INT_PARAM = IBinder.FIRST_CALL_TRANSACTION + 17;
	static final int CODE_UPDATE_LONG_PARAM = IBinder.FIRST_CALL_TRANSACTION + 18;
	static final int CODE_UPDATE_STRING_PARAM = IBinder.FIRST_CALL_TRANSACTION + 19;
	static final int CODE_ATTACH_SURFACE = IBinder.FIRST_CALL_TRANSACTION + 20;

	public IDummyStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * The bound service as IDummy; null for a null binder.
	 */
	public static IDummy asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof IDummy) {
			return (IDummy) iin;
		}
		return new IDummyProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	private static DummyCallback readCallback(Parcel data) {
		IBinder binder = data.readStrongBinder();
		if (binder == null) {
			return null;
		}
		IInterface iin = binder.queryLocalInterface("com.raltetix.rsperm.IDummyCallback");
		if (iin != null && iin instanceof DummyCallback) {
			return (DummyCallback) iin;
		}
		return new DummyCallbackProxy(binder);
	}

	private static Surface readSurface(Parcel data) {
		return data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null;
	}

	private static void writeBoolean(Parcel reply, boolean value) {
		reply.writeNoException();
		reply.writeInt(value ? 1 : 0);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case CODE_REGISTER_CALLBACK:
			data.enforceInterface(DESCRIPTOR);
			registerCallback(readCallback(data));
			reply.writeNoException();
			return true;
		case CODE_GET_SESSION_ID: {
			data.enforceInterface(DESCRIPTOR);
			int result = getSessionId(data.readString());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case CODE_CAPTURE: {
			data.enforceInterface(DESCRIPTOR);
			int policy = data.readInt();
			int width = data.readInt();
			int height = data.readInt();
			int result = capture(policy, width, height);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case CODE_SET_REGION: {
			data.enforceInterface(DESCRIPTOR);
			int left = data.readInt();
			int right = data.readInt();
			int bottom = data.readInt();
			int top = data.readInt();
			int touchsize = data.readInt();
			int type = data.readInt();
			setRegion(left, right, bottom, top, touchsize, type);
			reply.writeNoException();
			return true;
		}
		case CODE_WRITE_BUFFER: {
			data.enforceInterface(DESCRIPTOR);
			byte[] buffer = data.createByteArray();
			int offset = data.readInt();
			int length = data.readInt();
			writeBuffer(buffer, offset, length);
			reply.writeNoException();
			return true;
		}
		case CODE_SEND_BUFFER: {
			data.enforceInterface(DESCRIPTOR);
			byte[] buffer = data.createByteArray();
			int result = sendBuffer(buffer, data.readInt());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case CODE_READ_BUFFER: {
			data.enforceInterface(DESCRIPTOR);
			byte[] buffer = data.createByteArray();
			byte[] result = readBuffer(buffer, data.readInt());
			reply.writeNoException();
			reply.writeByteArray(result);
			return true;
		}
		case CODE_QUERY_STATE: {
			data.enforceInterface(DESCRIPTOR);
			int result = queryState(data.readInt());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case CODE_GET_ITEMS: {
			data.enforceInterface(DESCRIPTOR);
			List result = getItems();
			reply.writeNoException();
			reply.writeList(result);
			return true;
		}
		case CODE_SET_ENABLED:
			data.enforceInterface(DESCRIPTOR);
			writeBoolean(reply, setEnabled(data.readInt() != 0));
			return true;
		case CODE_OPEN_FILE_DESCRIPTOR: {
			data.enforceInterface(DESCRIPTOR);
			String path = data.readString();
			int mode = data.readInt();
			int offset = data.readInt();
			int length = data.readInt();
			ParcelFileDescriptor result = openFileDescriptor(path, mode, offset, length);
			reply.writeNoException();
			if (result != null) {
				reply.writeInt(1);
				result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		case CODE_SET_FLOAT_PARAM: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			writeBoolean(reply, setFloatParam(key, data.readFloat()));
			return true;
		}
		case CODE_SET_INT_PARAM: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			writeBoolean(reply, setIntParam(key, data.readInt()));
			return true;
		}
		case CODE_SET_LONG_PARAM: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			writeBoolean(reply, setLongParam(key, data.readLong()));
			return true;
		}
		case CODE_SET_STRING_PARAM: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			writeBoolean(reply, setStringParam(key, data.readString()));
			return true;
		}
		case CODE_START_RECORDING: {
			data.enforceInterface(DESCRIPTOR);
			String file = data.readString();
			int fps = data.readInt();
			int bpp = data.readInt();
			int connection = data.readInt();
			Surface surface = readSurface(data);
			int bufferSize = data.readInt();
			writeBoolean(reply, startRecording(file, fps, bpp, connection, surface, bufferSize));
			return true;
		}
		case CODE_UPDATE_FLOAT_PARAM: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			writeBoolean(reply, updateFloatParam(key, data.readFloat()));
			return true;
		}
		case CODE_UPDATE_INT_PARAM: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			writeBoolean(reply, updateIntParam(key, data.readInt()));
			return true;
		}
		case CODE_UPDATE_LONG_PARAM: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			writeBoolean(reply, updateLongParam(key, data.readLong()));
			return true;
		}
		case CODE_UPDATE_STRING_PARAM: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			writeBoolean(reply, updateStringParam(key, data.readString()));
			return true;
		}
		case CODE_ATTACH_SURFACE: {
			data.enforceInterface(DESCRIPTOR);
			Surface surface = readSurface(data);
			int width = data.readInt();
			int height = data.readInt();
			int stride = data.readInt();
			int type = data.readInt();
			int result = attachSurface(surface, width, height, stride, type);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
}
