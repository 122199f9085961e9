package com.raltetix.sonyperm;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of the Sony permission service to its client: send hands over one packet (one-way),
 * query asks for an int answer.
 */
public interface ISonyPermCallback extends IInterface {
	void send(byte[] data) throws RemoteException;

	int query(byte[] data) throws RemoteException;
}
