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
	
	public final void onData( byte[] data ) throws RemoteException{
		Parcel localParcel = Parcel.obtain();
	    try
	    {
	    	localParcel.writeInterfaceToken(getDescriptor());
	    	localParcel.writeByteArray(data);
	    	// FLAG_ONEWAY returns at once without waiting for the receiver, so reply must be null.
	    	this.remote.transact( InputCallbackStub.TRANSACTION_ON_DATA, localParcel, null, IBinder.FLAG_ONEWAY);
	    }
	    finally{
	    	localParcel.recycle();
	    }
	}
	
	public final int handleQuery( byte[] data ) throws RemoteException{
		Parcel localParcel1 = Parcel.obtain();
	    Parcel localParcel2 = Parcel.obtain();
	    try
	    {
	    	localParcel1.writeInterfaceToken( getDescriptor() );
	    	localParcel1.writeByteArray( data );
	    	this.remote.transact( InputCallbackStub.TRANSACTION_HANDLE_QUERY, localParcel1, localParcel2, 0 );
	    	localParcel2.readException();
	    	// Returned inside try; finally still recycles both parcels after the int is read.
	    	return localParcel2.readInt();
	    }
	    finally
	    {
	    	localParcel2.recycle();
	    	localParcel1.recycle();
	    }
	}
}
