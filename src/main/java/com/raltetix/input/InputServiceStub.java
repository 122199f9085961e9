package com.raltetix.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InputServiceStub extends Binder implements IInputService
{
	/**
	 * Must match the descriptor in InputServiceProxy exactly; enforceInterface rejects calls whose
	 * token differs.
	 */
	private static final String DESCRIPTOR = "com.raltetix.input.IDummy";
	/**
	 * Codes are positional from FIRST_CALL_TRANSACTION; proxy and stub must keep the same order or
	 * calls reach the wrong method.
	 */
	static final int TRANSACTION_REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_SEND_TEXT = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_SEND_BUFFER = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_SEND_CODE = IBinder.FIRST_CALL_TRANSACTION + 3;
    public InputServiceStub(){
        attachInterface(this, DESCRIPTOR);
    }
    /**
     * Returns the local object directly when caller and service share a process, avoiding
     * parceling; otherwise wraps the binder in a proxy. Null binder gives null.
     */
    public static IInputService asInterface(IBinder obj){
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IInputService))) {
            return ((IInputService)iin);
        }
        return new InputServiceProxy(obj);
    }
    public IBinder asBinder(){
        return this;
    }
    @Override 
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        switch (code)
        {
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_REGISTER_CALLBACK:
            {
                data.enforceInterface(DESCRIPTOR);
                IBinder binder = data.readStrongBinder();
                IInputCallback callback;
                if (binder == null) {
                    callback = null;
                } else {
                    // This descriptor string must stay equal to InputCallbackStub's descriptor so
                    // a same-process callback is used directly.
                    IInterface iin = binder.queryLocalInterface("com.raltetix.input.IDummyCallback");
                    callback = (iin != null && iin instanceof IInputCallback) ? (IInputCallback) iin : new InputCallbackProxy(binder);
                }
                this.registerCallback(callback);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_SEND_TEXT:
            {
            	data.enforceInterface(DESCRIPTOR);
            	String arg = data.readString();
            	int result = this.sendText(arg);
            	reply.writeNoException();
            	reply.writeInt(result);
            	return true;
            }
            case TRANSACTION_SEND_BUFFER:
            {
            	data.enforceInterface(DESCRIPTOR);
            	// Read order must mirror the proxy's write order: byte array first, then the
            	// length int.
            	byte[] arg = data.createByteArray();
            	int length = data.readInt();
            	int result = this.sendBuffer( arg, length );
            	reply.writeNoException();
            	reply.writeInt(result);
            	return true;
            }
            case TRANSACTION_SEND_CODE:
            {
            	data.enforceInterface(DESCRIPTOR);
            	int arg = data.readInt();
            	int result = this.sendCode( arg );
            	reply.writeNoException();
            	reply.writeInt(result);
            	return true;
            }
        }
        // Unknown codes fall to Binder's default handling, which reports the call as not handled.
        return super.onTransact(code, data, reply, flags);
    }
}
