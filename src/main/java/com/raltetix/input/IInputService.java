package com.raltetix.input;

import android.os.IInterface;
import android.os.RemoteException;

public interface IInputService extends IInterface	
{
	/**
	 * The int results of the send methods come back as -1 from the proxy if the reply is never
	 * read.
	 */
	public void registerCallback(IInputCallback cb) throws RemoteException;
    public int sendText(String text) throws RemoteException;
    public int sendBuffer(byte[] data, int length) throws RemoteException;
    public int sendCode(int code) throws RemoteException;
}
