package com.raltetix.input;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class InputServiceProxy implements IInputService
{
	private IBinder remote;
	
	/**
	 * Holds the remote binder; no null check, so a null binder fails at the first call.
	 */
	InputServiceProxy( IBinder remote ){
		this.remote = remote;
	}
	
	public final IBinder asBinder(){
		return remote;
	}
	
	private static String getDescriptor(){
		return "com.raltetix.input.IDummy";
	}
	
	public final void registerCallback( IInputCallback cb ) throws RemoteException{
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken(getDescriptor());
            data.writeStrongBinder(cb != null ? cb.asBinder() : null);
            // Synchronous call (flags 0); blocks until the service replies.
            this.remote.transact(InputServiceStub.TRANSACTION_REGISTER_CALLBACK, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
	}
    
	public final int sendText( String text ) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Stays -1 only if an exception leaves before the assignment, in which case the exception
        // propagates and this value is never returned.
        int result = -1;
        try
        {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(text);
            this.remote.transact(InputServiceStub.TRANSACTION_SEND_TEXT, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        }
        finally
        {
            // Recycled in finally so parcels return to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
        return result;
    }

	public final int sendBuffer( byte[] buffer, int length ) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result = -1;
        try
        {
            data.writeInterfaceToken( getDescriptor() );
            // Written before the length to match the stub's read order.
            data.writeByteArray( buffer );
            data.writeInt( length );
            this.remote.transact(InputServiceStub.TRANSACTION_SEND_BUFFER, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

	public final int sendCode( int code ) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result = -1;
		try
		{
			data.writeInterfaceToken( getDescriptor() );
			data.writeInt( code );
			this.remote.transact(InputServiceStub.TRANSACTION_SEND_CODE, data, reply, 0 );
			reply.readException();
			result = reply.readInt();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
		return result;
	}
	
}
