package com.raltetix.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
	public int setMode(int value) throws RemoteException;
	public int queryStatus(String command) throws RemoteException;
	public int writeData(byte[] data, int length) throws RemoteException;
	public void registerCallback(IRemoteCallback callback) throws RemoteException;
}
