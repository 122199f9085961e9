package com.raltetix.engine.screen;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/*package*/final class ScreenServiceCallbackProxy implements ScreenServiceCallback{
    private IBinder remote;

    ScreenServiceCallbackProxy(IBinder remote) {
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
        return "com.raltetix.engine.screen.ISrnServiceCallback";
    }

	@Override
	public void onEvent(int code, String message) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeInt(code);
            data.writeString(message);
			// FLAG_ONEWAY lets the service continue without waiting; the client's result and
			// exceptions are never returned.
			remote.transact(ScreenServiceCallbackStub.CODE_EVENT, data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            data.recycle();
        }
	}

	@Override
	public int onRequest(byte[] packet) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeByteArray(packet);
			// Without FLAG_ONEWAY the call blocks the sending thread until the client handler
			// returns.
			remote.transact(ScreenServiceCallbackStub.CODE_REQUEST, data, reply, 0);
            reply.readException();
			return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
	}
}
