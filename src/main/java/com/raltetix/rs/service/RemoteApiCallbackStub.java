package com.raltetix.rs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteApiCallbackStub extends Binder
		implements AgentCallback{
	
	private static final String DESCRIPTOR = "com.raltetix.rs.service.IRemoteApiCallback";
	
	public RemoteApiCallbackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}
	
	private static AgentCallback asInterface(IBinder obj) {
		if (obj == null) { return null; }
        IInterface iin =
        obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null)) && ((iin instanceof AgentCallback))) {
        	return ((AgentCallback)iin);
        }
        return new RemoteApiCallbackProxy(obj);
	}
	
	@Override
	public IBinder asBinder() {
		
		return this;
	}
	
	static final int TRANSACTION_onCallback =
		IBinder.FIRST_CALL_TRANSACTION + 0;
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code)
		{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onCallback:
			{
				data.enforceInterface(DESCRIPTOR);
				onCallback(data.createByteArray());
				break;
			}
			default:
			{
				return super.onTransact(code, data, reply, flags);
			}
		}
		return true;
	}
}
