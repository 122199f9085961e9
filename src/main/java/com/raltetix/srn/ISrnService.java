package com.raltetix.srn;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISrnService extends IInterface
{
	int getStatus(int code) throws RemoteException;
	
	int loadJni(String libPath) throws RemoteException;
	
	int sendData(byte[] data, int nSize) throws RemoteException;
	
	void registerCallback(ISrnCallback callback) throws RemoteException;
}
