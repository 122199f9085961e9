package com.raltetix.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 
 * {@link IRemoteService} 서비스로부터 콜백을 받을 인터페이스.
 *
 */
public interface IRemoteCallback extends IInterface {
	public void pushData(byte[] data) throws RemoteException;
	public int queryData(byte[] data) throws RemoteException;
}
