package com.raltetix.rs.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface AgentCallback extends IInterface{
	/**
	 * 콜백 함수
	 * @param result
	 * @throws RemoteException
	 */
	public void onCallback(byte[] result) throws RemoteException;
}
