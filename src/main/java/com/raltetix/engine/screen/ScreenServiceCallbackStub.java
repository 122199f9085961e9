package com.raltetix.engine.screen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ScreenServiceCallbackStub extends Binder implements ScreenServiceCallback{
	// interface method index
	static final int CODE_EVENT = 1;         
	static final int CODE_REQUEST = 2;        
    
	/**
	 * This must match the descriptor the screen stub looks up when it registers a callback.
	 */
	private static final java.lang.String DESCRIPTOR = "com.raltetix.engine.screen.ISrnServiceCallback";

	/** Construct the stub at attach it to the interface. */
	public ScreenServiceCallbackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into a ScreenServiceCallback
	 * interface, generating a proxy if needed.
	 */
	private static ScreenServiceCallback asInterface(IBinder obj) {
		if ((obj == null))
			return null;
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof ScreenServiceCallback)))
			return ((ScreenServiceCallback) iin);

		return new ScreenServiceCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case CODE_EVENT: { 
			data.enforceInterface(DESCRIPTOR);
			int eventType;
			String message;
			eventType = data.readInt();
			message = data.readString();
			
			this.onEvent(eventType, message);
			// Event transactions are sent one-way, so no reply is written and the reply parcel may
			// be null.
			return true;
		}
		case CODE_REQUEST: { 
			data.enforceInterface(DESCRIPTOR);
			byte[] body;
			body = data.createByteArray();
			
			int result = this.onRequest(body);
			// Requests are synchronous, so the exception header must come before the int result.
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}
}
