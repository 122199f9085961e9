package com.raltetix.rs.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL 인터페이스
 */

public interface RemoteAgent extends IInterface {

	void setCallback(AgentCallback callback) throws RemoteException;

	/**
	 * dataSize is passed separately from rawData.
	 */
	int sendData(byte[] rawData, int dataSize) throws RemoteException;
};
