package com.raltetix.srn;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface ISrnCallback extends IInterface
{	
	public abstract int handleData(byte[] data) throws RemoteException;
	
	public abstract void onDataReceived(byte[] data) throws RemoteException;
}
