package com.raltetix.rs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteApiStub extends Binder implements RemoteAgent {
	private static final String DESCRIPTOR = "com.raltetix.rs.service.IRemoteApi";
	
    public RemoteApiStub() {
        this.attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Cast an IBinder object into a RemoteAgent interface,
     * generating a proxy if needed.  
     */
    private static RemoteAgent asInterface(IBinder obj)
    {
        if (obj == null) {
            return null;
        }
        IInterface iin =
        		obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null)) && ((iin instanceof RemoteAgent))) {
            return ((RemoteAgent)iin);
        }
        return new RemoteApiProxy(obj);
    }
    
    @Override
    public IBinder asBinder()
    {
        return this;
    }
    

    static final int TRANSACTION_registerCallback =
    				IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_remoteCommand =
    				IBinder.FIRST_CALL_TRANSACTION + 1;

    @Override
    public boolean onTransact(int code, Parcel data,
    						Parcel reply, int flags) throws RemoteException {
    	switch (code) {
    		case INTERFACE_TRANSACTION:
    		{
    			reply.writeString(DESCRIPTOR);
    			return true;
    		}
    		case TRANSACTION_registerCallback:
    		{
    			data.enforceInterface(DESCRIPTOR);
    			IBinder binder = data.readStrongBinder();
    			AgentCallback _arg0;
    			if (binder == null) {
    				_arg0 = null;
    			} else {
    				IInterface iin = binder.queryLocalInterface("com.raltetix.rs.service.IRemoteApiCallback");
    				_arg0 = iin != null && iin instanceof AgentCallback ? (AgentCallback) iin
    						: new RemoteApiCallbackProxy(binder);
    			}
    			this.setCallback(_arg0);
    			reply.writeNoException();
    			return true;
    		}
    		case TRANSACTION_remoteCommand:
    		{
    			data.enforceInterface(DESCRIPTOR);
    			int _result = this.sendData(data.createByteArray(), data.readInt());
    			reply.writeNoException();
    			reply.writeInt(_result);
    			return true;
    		}
    	}
    	return super.onTransact(code, data, reply, flags);
    }
}
