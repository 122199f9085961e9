package android.raltetix.rs.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
* Remote Service 
*/
public interface IRemoteService extends IInterface
{
    /**
	 * Processes a command sent by the client.
	 * 
	 * @param command  command
	 * @param len  length of command
	 * @return result of the request
     */
    int procCommand(byte[] command, int len) throws RemoteException;
    
	/**
	 * Registers the client callback.
	 * 
	 * @param cb  callback
	 */
    public void registerCallback(IRemoteCallback cb) throws RemoteException;
}
