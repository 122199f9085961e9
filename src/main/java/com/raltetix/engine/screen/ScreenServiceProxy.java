package com.raltetix.engine.screen;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/*package*/final  class ScreenServiceProxy implements ScreenService {
    /**
     * Client side: each method writes the token and arguments, makes a blocking transact, then
     * rethrows any remote exception before reading the result.
     */
    private IBinder remote;

    ScreenServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Get the canonical name of the interface supported by this binder.
     */
    private static java.lang.String getDescriptor() {
        // This must match the DESCRIPTOR in ScreenServiceStub.
        return "com.raltetix.engine.screen.ISrnService";
    }

	@Override
	public void registerCallback(com.raltetix.engine.screen.ScreenServiceCallback callback) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
			remote.transact(ScreenServiceStub.CODE_REGISTER_CALLBACK, data, reply, 0);
            // readException must come before readInt, because the stub writes the exception header
            // first.
            reply.readException();
            return;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public boolean startServer(String relayIp, int port, String secondIp, String image, int compression, String apiKey,
			int apiPort, String encryptKey, String tryGw, String monitorPackage) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(relayIp);
            data.writeInt(port);
            data.writeString(secondIp);
            data.writeString(image);
            data.writeInt(compression);
            data.writeString(apiKey);
            data.writeInt(apiPort);
            data.writeString(encryptKey);
            data.writeString(tryGw);
            data.writeString(monitorPackage);
			remote.transact(ScreenServiceStub.CODE_START_SERVER, data, reply, 0);
            reply.readException();
			// Any nonzero reply means true, matching the 1/0 encoding in the stub.
			return (0 != reply.readInt());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public boolean verify(String gw, String packageName) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(gw);
            data.writeString(packageName);
			remote.transact(ScreenServiceStub.CODE_VERIFY, data, reply, 0);
            reply.readException();
			return (0 != reply.readInt());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public boolean isRunning() throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
			remote.transact(ScreenServiceStub.CODE_IS_RUNNING, data, reply, 0);
            reply.readException();
			return (0 != reply.readInt());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void startSession(String userId, String sessionId, String code, int permission)
			throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(userId);
            data.writeString(sessionId);
            data.writeString(code);
            data.writeInt(permission);
			remote.transact(ScreenServiceStub.CODE_START_SESSION, data, reply, 0);
            reply.readException();
            return;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void setEnabled(boolean enabled) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            // Booleans are sent as 1 or 0 ints because the stub decodes them with readInt.
            data.writeInt(((enabled) ? (1) : (0)));
			remote.transact(ScreenServiceStub.CODE_SET_ENABLED, data, reply, 0);
            reply.readException();
            return;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void setRegion(int left, int top, int width, int height, int captureViewRoot)
			throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeInt(left);
            data.writeInt(top);
            data.writeInt(width);
            data.writeInt(height);
            data.writeInt(captureViewRoot);
			remote.transact(ScreenServiceStub.CODE_SET_REGION, data, reply, 0);
            reply.readException();
            return;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void setOptions(boolean autoHole, boolean dotFill, boolean naturalHeight, int keypressDelay)
			throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeInt(((autoHole) ? (1) : (0)));
            data.writeInt(((dotFill) ? (1) : (0)));
            data.writeInt(((naturalHeight) ? (1) : (0)));
            data.writeInt(keypressDelay);
			remote.transact(ScreenServiceStub.CODE_SET_OPTIONS, data, reply, 0);
            reply.readException();
            return;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void setFlags(boolean saveBattery, boolean overlayOnly, boolean transparence) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeInt(((saveBattery) ? (1) : (0)));
            data.writeInt(((overlayOnly) ? (1) : (0)));
            data.writeInt(((transparence) ? (1) : (0)));
			remote.transact(ScreenServiceStub.CODE_SET_FLAGS, data, reply, 0);
            reply.readException();
            return;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void setOffset(int x, int y) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeInt(x);
            data.writeInt(y);
			remote.transact(ScreenServiceStub.CODE_SET_OFFSET, data, reply, 0);
            reply.readException();
            return;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void sendInput(int cmd, int x, int y) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeInt(cmd);
            data.writeInt(x);
            data.writeInt(y);
			remote.transact(ScreenServiceStub.CODE_SEND_INPUT, data, reply, 0);
            reply.readException();
            return;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public int queryValue(String code) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(code);
			remote.transact(ScreenServiceStub.CODE_QUERY_VALUE, data, reply, 0);
            reply.readException();
			return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public int sendBuffer(byte[] data, int dataLength) throws android.os.RemoteException {
        Parcel data_ = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data_.writeInterfaceToken(getDescriptor());
            // The array goes before the length; the stub reads them in that order.
            data_.writeByteArray(data);
            data_.writeInt(dataLength);
			remote.transact(ScreenServiceStub.CODE_SEND_BUFFER, data_, reply, 0);
            reply.readException();
			// The reply int is whatever sendBuffer returned on the service side.
			return reply.readInt();
        }
        finally {
            reply.recycle();
            data_.recycle();
        }
	}
}
