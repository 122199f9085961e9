package com.raltetix.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InputCallbackStub
		extends Binder
		implements IInputCallback
{
    private static final String DESCRIPTOR = "com.raltetix.input.IDummyCallback";
    /**
     * Order must match the proxy's use of these codes; onData is first, handleQuery second.
     */
    static final int TRANSACTION_ON_DATA = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_HANDLE_QUERY = IBinder.FIRST_CALL_TRANSACTION + 1;
    public InputCallbackStub()
    {
        attachInterface(this, DESCRIPTOR);
    }
    private static IInputCallback asInterface( IBinder obj ){
        if( obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if ((iin != null && (iin instanceof IInputCallback)) ){
            return ((IInputCallback)iin);
        }
        return new InputCallbackProxy( obj );
    }
    public IBinder asBinder(){
        return this;
    }
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        switch (code)
        {
            case INTERFACE_TRANSACTION:
            {
            	reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_ON_DATA:
            {
            	data.enforceInterface(DESCRIPTOR);
            	// No reply is written because the proxy sends this one-way with a null reply
            	// parcel.
            	byte[] msg = data.createByteArray();
            	this.onData( msg );
                return true;
            }
            case TRANSACTION_HANDLE_QUERY:
            {
            	data.enforceInterface( DESCRIPTOR );
            	byte[] msg = data.createByteArray();
            	int result = this.handleQuery( msg );
            	reply.writeNoException();
            	reply.writeInt( result );
            	return true;
            }
        }
        return super.onTransact( code, data, reply, flags );
    }
}
