package com.raltetix.rsperm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.Surface;

import java.util.List;

/**
 * Client side of IDummy for a service in another process: each call writes the interface token
 * and its arguments in the order IDummyStub reads them, makes a blocking transaction and reads
 * the result after any remote exception.
 */
final class IDummyProxy implements IDummy {
	private final IBinder remote;

	IDummyProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Sends the prepared request and returns the reply, positioned after the exception header;
	 * the caller recycles it.
	 */
	private Parcel call(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
			return reply;
		} catch (RemoteException e) {
			reply.recycle();
			throw e;
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
	}

	private static Parcel request() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(IDummyStub.DESCRIPTOR);
		return data;
	}

	private int callInt(int code, Parcel data) throws RemoteException {
		Parcel reply = call(code, data);
		try {
			return reply.readInt();
		} finally {
			reply.recycle();
		}
	}

	private boolean callBoolean(int code, Parcel data) throws RemoteException {
		return callInt(code, data) != 0;
	}

	private void callVoid(int code, Parcel data) throws RemoteException {
		call(code, data).recycle();
	}

	private static void writeSurface(Parcel data, Surface surface) {
		if (surface != null) {
			data.writeInt(1);
			surface.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
	}

	@Override
	public void registerCallback(DummyCallback callback) throws RemoteException {
		Parcel data = request();
		data.writeStrongBinder(callback != null ? callback.asBinder() : null);
		callVoid(IDummyStub.CODE_REGISTER_CALLBACK, data);
	}

	@Override
	public int getSessionId(String libpath) throws RemoteException {
		Parcel data = request();
		data.writeString(libpath);
		return callInt(IDummyStub.CODE_GET_SESSION_ID, data);
	}

	@Override
	public int capture(int policy, int width, int height) throws RemoteException {
		Parcel data = request();
		data.writeInt(policy);
		data.writeInt(width);
		data.writeInt(height);
		return callInt(IDummyStub.CODE_CAPTURE, data);
	}

	@Override
	public void setRegion(int left, int right, int bottom, int top, int touchsize, int type) throws RemoteException {
		Parcel data = request();
		data.writeInt(left);
		data.writeInt(right);
		data.writeInt(bottom);
		data.writeInt(top);
		data.writeInt(touchsize);
		data.writeInt(type);
		callVoid(IDummyStub.CODE_SET_REGION, data);
	}

	@Override
	public void writeBuffer(byte[] buffer, int offset, int length) throws RemoteException {
		Parcel data = request();
		data.writeByteArray(buffer);
		data.writeInt(offset);
		data.writeInt(length);
		callVoid(IDummyStub.CODE_WRITE_BUFFER, data);
	}

	@Override
	public int sendBuffer(byte[] buffer, int length) throws RemoteException {
		Parcel data = request();
		data.writeByteArray(buffer);
		data.writeInt(length);
		return callInt(IDummyStub.CODE_SEND_BUFFER, data);
	}

	@Override
	public byte[] readBuffer(byte[] buffer, int length) throws RemoteException {
		Parcel data = request();
		data.writeByteArray(buffer);
		data.writeInt(length);
		Parcel reply = call(IDummyStub.CODE_READ_BUFFER, data);
		try {
			return reply.createByteArray();
		} finally {
			reply.recycle();
		}
	}

	@Override
	public int queryState(int flags) throws RemoteException {
		Parcel data = request();
		data.writeInt(flags);
		return callInt(IDummyStub.CODE_QUERY_STATE, data);
	}

	@Override
	public List getItems() throws RemoteException {
		Parcel reply = call(IDummyStub.CODE_GET_ITEMS, request());
		try {
			return reply.readArrayList(getClass().getClassLoader());
		} finally {
			reply.recycle();
		}
	}

	@Override
	public boolean setEnabled(boolean enabled) throws RemoteException {
		Parcel data = request();
		data.writeInt(enabled ? 1 : 0);
		return callBoolean(IDummyStub.CODE_SET_ENABLED, data);
	}

	@Override
	public ParcelFileDescriptor openFileDescriptor(String path, int mode, int offset, int length) throws RemoteException {
		Parcel data = request();
		data.writeString(path);
		data.writeInt(mode);
		data.writeInt(offset);
		data.writeInt(length);
		Parcel reply = call(IDummyStub.CODE_OPEN_FILE_DESCRIPTOR, data);
		try {
			return reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
		}
	}

	@Override
	public boolean setFloatParam(String key, float value) throws RemoteException {
		Parcel data = request();
		data.writeString(key);
		data.writeFloat(value);
		return callBoolean(IDummyStub.CODE_SET_FLOAT_PARAM, data);
	}

	@Override
	public boolean setIntParam(String key, int value) throws RemoteException {
		Parcel data = request();
		data.writeString(key);
		data.writeInt(value);
		return callBoolean(IDummyStub.CODE_SET_INT_PARAM, data);
	}

	@Override
	public boolean setLongParam(String key, long value) throws RemoteException {
		Parcel data = request();
		data.writeString(key);
		data.writeLong(value);
		return callBoolean(IDummyStub.CODE_SET_LONG_PARAM, data);
	}

	@Override
	public boolean setStringParam(String key, String value) throws RemoteException {
		Parcel data = request();
		data.writeString(key);
		data.writeString(value);
		return callBoolean(IDummyStub.CODE_SET_STRING_PARAM, data);
	}

	@Override
	public boolean startRecording(String file, int fps, int bpp, int connection, Surface surface, int bufferSize) throws RemoteException {
		Parcel data = request();
		data.writeString(file);
		data.writeInt(fps);
		data.writeInt(bpp);
		data.writeInt(connection);
		writeSurface(data, surface);
		data.writeInt(bufferSize);
		return callBoolean(IDummyStub.CODE_START_RECORDING, data);
	}

	@Override
	public boolean updateFloatParam(String key, float value) throws RemoteException {
		Parcel data = request();
		data.writeString(key);
		data.writeFloat(value);
		return callBoolean(IDummyStub.CODE_UPDATE_FLOAT_PARAM, data);
	}

	@Override
	public boolean updateIntParam(String key, int value) throws RemoteException {
		Parcel data = request();
		data.writeString(key);
		data.writeInt(value);
		return callBoolean(IDummyStub.CODE_UPDATE_INT_PARAM, data);
	}

	@Override
	public boolean updateLongParam(String key, long value) throws RemoteException {
		Parcel data = request();
		data.writeString(key);
		data.writeLong(value);
		return callBoolean(IDummyStub.CODE_UPDATE_LONG_PARAM, data);
	}

	@Override
	public boolean updateStringParam(String key, String value) throws RemoteException {
		Parcel data = request();
		data.writeString(key);
		data.writeString(value);
		return callBoolean(IDummyStub.CODE_UPDATE_STRING_PARAM, data);
	}

	@Override
	public int attachSurface(Surface surface, int width, int height, int stride, int type) throws RemoteException {
		Parcel data = request();
		writeSurface(data, surface);
		data.writeInt(width);
		data.writeInt(height);
		data.writeInt(stride);
		data.writeInt(type);
		return callInt(IDummyStub.CODE_ATTACH_SURFACE, data);
	}
}
