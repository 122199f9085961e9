/*
 * Service side of the binder interface. onTransact turns each transaction code into a call on the
 * abstract registerCallback or procCommand, which RemoteServiceImpl supplies. It writes each reply
 * in the order IRemoteServiceProxy reads it. The constructor attaches this object under
 * DESCRIPTOR, so queries in the same process find it.
 */
package android.raltetix.rs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
* Remote Service
*/
public abstract class IRemoteServiceStub extends Binder implements IRemoteService
{
	private static final String DESCRIPTOR = "android.raltetix.rs.service.IR";
	
	static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION);
	/**
	 * These codes are offsets from FIRST_CALL_TRANSACTION and must match what the proxy sends:
	 * registerCallback is +0 and procCommand is +1.
	 */
	static final int TRANSACTION_procCommand      = (IBinder.FIRST_CALL_TRANSACTION + 1);

	/**
	 * Construct the stub and attach it to the interface.
	 */
	public IRemoteServiceStub()
	{
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns the local implementation or a proxy for the given binder.
	 */
	private static IRemoteService asInterface(android.os.IBinder obj)
	{
		IRemoteService ret = null;
		if ((obj == null)) {
			ret = null;
		} else {
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IRemoteService))) {
				ret = ((IRemoteService) iin);
			} else {
				ret = new IRemoteServiceProxy(obj);
			}
		}
		return ret;
	}

	@Override
	public android.os.IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
	{
		boolean ret0 = true;
		switch (code)
		{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				break;
			}
			case TRANSACTION_registerCallback:
			{
				data.enforceInterface(DESCRIPTOR);
				IRemoteCallback arg0;
				IBinder binder = data.readStrongBinder();
				if (binder == null) {
					arg0 = null;
				} else {
					// A callback binder from this process is used directly through its local
					// object; otherwise calls go through IRemoteCallbackProxy.
					IInterface iin = binder.queryLocalInterface("android.raltetix.rs.service.IRCallback");
					if (((iin != null) && (iin instanceof IRemoteCallback))) {
						arg0 = ((IRemoteCallback) iin);
					} else {
						arg0 = new IRemoteCallbackProxy(binder);
					}
				}
				this.registerCallback(arg0);
				// Marks success so the proxy's readException returns normally; no other reply data
				// follows.
				reply.writeNoException();
				break;
			}
			case TRANSACTION_procCommand:
			{
				data.enforceInterface(DESCRIPTOR);
				byte[] arg0;
				arg0 = data.createByteArray();
				int arg1;
				// Arguments are read in the order the proxy wrote them: the array first, then the
				// length.
				arg1 = data.readInt();
				int ret1 = this.procCommand(arg0, arg1);
				reply.writeNoException();
				reply.writeInt(ret1);
				break;
			}
			default:
			{
				ret0 = super.onTransact(code, data, reply, flags);
				break;
			}
		}
		return ret0;
	}
}
