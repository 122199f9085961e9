package android.raltetix.rs.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback through which the service sends messages to the client.
 */
public interface IRemoteCallback extends IInterface
{
    /**
	 * Receives a message from the service.
	 * 
	 * @param data  message data
	 */
    public void onMessage(byte[] data) throws RemoteException;
}
