package com.raltetix.engine.screen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side: decodes each transaction code into a call on the concrete service implementation.
 */
public abstract class ScreenServiceStub extends Binder implements ScreenService {
	// interface method index
	static final int CODE_REGISTER_CALLBACK = 1;      
	static final int CODE_START_SERVER = 2;              
	static final int CODE_VERIFY = 3;      
	static final int CODE_IS_RUNNING = 4;          
	
	static final int CODE_START_SESSION = 5;       
	static final int CODE_SET_ENABLED = 6;              
	static final int CODE_SET_REGION = 7;           
	static final int CODE_SET_OPTIONS = 8;           
	static final int CODE_SET_FLAGS = 9;               
	static final int CODE_SET_OFFSET = 10;               
	static final int CODE_SEND_INPUT = 11;          
	static final int CODE_QUERY_VALUE = 12;    
	static final int CODE_SEND_BUFFER = 13;        
	
	/**
	 * Both proxies use this descriptor string; a mismatch makes enforceInterface reject every
	 * call.
	 */
	private static final String DESCRIPTOR = "com.raltetix.engine.screen.ISrnService";

	/** Construct the stub at attach it to the interface. */
	public ScreenServiceStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into a ScreenService
	 * interface, generating a proxy if needed.
	 */
	public static ScreenService asInterface(IBinder obj) {
		if ((obj == null))
			return null;
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		// In the same process the local object is returned directly, so calls skip marshalling.
		if (((iin != null) && (iin instanceof ScreenService)))
			return ((ScreenService) iin);

		return new ScreenServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		// INTERFACE_TRANSACTION answers descriptor queries without checking the interface token.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case CODE_REGISTER_CALLBACK: {  
			data.enforceInterface(DESCRIPTOR);
			ScreenServiceCallback callback;
			IBinder callback_iBinder;
			
			callback_iBinder = data.readStrongBinder();
			// A null binder registers a null callback, which lets a caller clear its registration.
			if ( ( callback_iBinder == null ) ) {
				callback = null;
			} else {
				// The callback descriptor is written out here and must match
				// ScreenServiceCallbackStub.
				IInterface iin = callback_iBinder.queryLocalInterface("com.raltetix.engine.screen.ISrnServiceCallback");
				if (((iin != null) && (iin instanceof ScreenServiceCallback))) {
					callback =  (ScreenServiceCallback)iin;
				} else {
					callback =  new ScreenServiceCallbackProxy(callback_iBinder);					
				}
			}
			this.registerCallback(callback);
			reply.writeNoException();
			return true;
		}
		case CODE_START_SERVER: {
			data.enforceInterface(DESCRIPTOR);
			// Java evaluates arguments left to right, so the reads happen in the same order the
			// proxy wrote them.
			boolean result =
					this.startServer(data.readString(), data.readInt(), data.readString(), 
								data.readString(), data.readInt(), data.readString(), 
								data.readInt(), data.readString(), data.readString(), data.readString());
			reply.writeNoException();
			reply.writeInt(((result) ? (1) : (0)));
			return true;
		}
		case CODE_VERIFY: {    
			data.enforceInterface(DESCRIPTOR);
			String code0;
			String info;
			code0 = data.readString();
			info = data.readString();
			
			boolean result = this.verify(code0, info);
			reply.writeNoException();
			reply.writeInt(((result) ? (1) : (0)));
			return true;
		}
		case CODE_IS_RUNNING: {  
			data.enforceInterface(DESCRIPTOR);
			
			boolean result = this.isRunning();
			reply.writeNoException();
			reply.writeInt(((result) ? (1) : (0)));
			return true;
		}
		case CODE_START_SESSION: {   
			data.enforceInterface(DESCRIPTOR);
			String ticket;
			String code0;
			String info;
			int duration;
			ticket = data.readString();
			code0 = data.readString();
			info = data.readString();
			duration = data.readInt();
			
			this.startSession(ticket, code0, info, duration);
			reply.writeNoException();
			return true;
		}
		case CODE_SET_ENABLED: {    
			data.enforceInterface(DESCRIPTOR);
			
			boolean enabled;
			// Booleans travel as ints: any nonzero value reads as true.
			enabled = ((data.readInt() != 0) ? true : false);
			
			this.setEnabled(enabled);
			reply.writeNoException();
			return true;
		}
		case CODE_SET_REGION: {
			data.enforceInterface(DESCRIPTOR);
			int x;
			int y;
			int w;
			int h;
			int f;
			x = data.readInt();
			y = data.readInt();
			w = data.readInt();
			h = data.readInt();
			f = data.readInt();
			
			this.setRegion(x, y, w, h, f);
			reply.writeNoException();
			return true;
		}
		case CODE_SET_OPTIONS: {
			data.enforceInterface(DESCRIPTOR);
			boolean main;
			boolean display;
			boolean ui;
			int sp;
			main = ((data.readInt() != 0) ? true : false);
			display = ((data.readInt() != 0) ? true : false);
			ui = ((data.readInt() != 0) ? true : false);
			sp = data.readInt();
			
			this.setOptions(main, display, ui, sp);
			reply.writeNoException();
			return true;
		}
		case CODE_SET_FLAGS: { 
			data.enforceInterface(DESCRIPTOR);
			boolean critical;
			boolean off;
			boolean on;
			critical = ((data.readInt() != 0) ? true : false);
			off = ((data.readInt() != 0) ? true : false);
			on = ((data.readInt() != 0) ? true : false);
			
			this.setFlags(critical, off, on);
			reply.writeNoException();
			return true;
		}
		case CODE_SET_OFFSET: {    
			data.enforceInterface(DESCRIPTOR);
			int left;
			int top;
			left = data.readInt();
			top = data.readInt();
			
			this.setOffset(left, top);
			reply.writeNoException();
			return true;
		}
		case CODE_SEND_INPUT: {   
			data.enforceInterface(DESCRIPTOR);
			int eventType;
			int x;
			int y;
			eventType = data.readInt();
			x = data.readInt();
			y = data.readInt();
			
			this.sendInput(eventType, x, y);
			reply.writeNoException();
			return true;
		}
		case CODE_QUERY_VALUE: {   
			data.enforceInterface(DESCRIPTOR);
			String code0;
			code0 = data.readString();
			
			int result = this.queryValue(code0);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case CODE_SEND_BUFFER: { 
			data.enforceInterface(DESCRIPTOR);
			
			// The array is read before the length, matching the order the proxy wrote them; the
			// length is passed on as sent and is not checked against the array.
			int result = this.sendBuffer(data.createByteArray(), data.readInt());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		}
		// Unknown codes are passed to Binder, which returns false for them.
		return super.onTransact(code, data, reply, flags);
	}
}
