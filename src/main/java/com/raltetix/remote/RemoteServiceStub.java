package com.raltetix.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub extends Binder implements IRemoteService {
	/** Casts an IBinder to an IRemoteService interface, generating a proxy if needed. */
	public static IRemoteService asInterface(android.os.IBinder obj){
		if((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if(((iin != null) && (iin instanceof IRemoteService))) {
			return ((IRemoteService)iin);
		}
		
		return new RemoteServiceProxy(obj);
	}
	
	public IBinder asBinder(){
		return this;
	}
	
	public RemoteServiceStub(){
		this.attachInterface(this, DESCRIPTOR);
	}
	
	@Override 
	public boolean onTransact(final int code, final android.os.Parcel data,  android.os.Parcel reply, int flags) throws RemoteException {
		switch(code) {
			case TRANSACTION_registerCallback:
			{
				data.enforceInterface(DESCRIPTOR);
				IRemoteCallback _arg1;
				IBinder binder = data.readStrongBinder();
				if((binder == null)) {
					_arg1 = null;
				} else {
					IInterface iin = binder.queryLocalInterface(DESCRIPTOR_CALLABLE);
					
					if(((iin != null) && (iin instanceof IRemoteCallback))) {
						_arg1 = ((IRemoteCallback)iin);
					} else {
						_arg1 = new RemoteCallbackProxy(binder);
					}
				}
				
				this.registerCallback(_arg1);
				
				reply.writeNoException();
				
				return true;
			}
			case TRANSACTION_queryStatus:
			{
				data.enforceInterface(DESCRIPTOR);
				String _arg1;
				_arg1 = data.readString();
				int _result = queryStatus(_arg1);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_writeData:
			{
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg1;
				_arg1 = data.createByteArray();
				int _arg2 = data.readInt();
				int _result = this.writeData(_arg1, _arg2);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_setMode:
			{
				data.enforceInterface(DESCRIPTOR);
				int _arg = data.readInt();
				int _result = setMode(_arg);
				reply.writeNoException();
				reply.writeInt(_result);
				
				return true;
			}
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
		}
		return super.onTransact(code, data, reply, flags);
	}
	
    private static final String DESCRIPTOR = "com.raltetix.srn.IDummy";
    private static final String DESCRIPTOR_CALLABLE = "com.raltetix.srn.IDummyCallback";
    
    /** constants */
    static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_queryStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_writeData = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setMode = (IBinder.FIRST_CALL_TRANSACTION + 3);
}
