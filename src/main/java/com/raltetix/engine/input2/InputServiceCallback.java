package com.raltetix.engine.input2;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface the input service uses to call back into its client: onMessage is one-way, onData
 * waits for an int answer.
 */
public interface InputServiceCallback extends IInterface {
	void onMessage(int eventType, String message) throws RemoteException;

	int onData(byte[] data) throws RemoteException;
}
