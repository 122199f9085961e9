package com.raltetix.input;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class InputCallbackProxy implements IInputCallback
{
	private IBinder remote;
	
	InputCallbackProxy( IBinder remote ){
		this.remote = remote;
	}
	
	public final IBinder asBinder(){
		return remote;
	}
	
	private static String getDescriptor(){
		return "com.raltetix.input.IDummyCallback";
	}
	
	public final void onData( byte[] buffer ) throws RemoteException{
		Parcel data = Parcel.obtain();
	    try
	    {
	    	data.writeInterfaceToken(getDescriptor());
	    	data.writeByteArray(buffer);
	    	// FLAG_ONEWAY returns at once without waiting for the receiver, so reply must be null.
	    	this.remote.transact( InputCallbackStub.TRANSACTION_ON_DATA, data, null, IBinder.FLAG_ONEWAY);
	    }
	    finally{
	    	data.recycle();
	    }
	}
	
	public final int handleQuery( byte[] buffer ) throws RemoteException{
		Parcel data = Parcel.obtain();
	    Parcel reply = Parcel.obtain();
	    try
	    {
	    	data.writeInterfaceToken( getDescriptor() );
	    	data.writeByteArray( buffer );
	    	this.remote.transact( InputCallbackStub.TRANSACTION_HANDLE_QUERY, data, reply, 0 );
	    	reply.readException();
	    	// Returned inside try; finally still recycles both parcels after the int is read.
	    	return reply.readInt();
	    }
	    finally
	    {
	    	reply.recycle();
	    	data.recycle();
	    }
	}
}
