/*
 * Binder callback contract: onData delivers a packet one way, and onRequest returns an int answer
 * for a packet.
 */
package com.raltetix.rsperm;

import android.os.IInterface;
import android.os.RemoteException;

public interface DummyCallback extends IInterface {
	void onData(byte[] packet) throws RemoteException;
	int onRequest(byte[] packet) throws RemoteException;
}
