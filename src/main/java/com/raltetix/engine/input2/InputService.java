package com.raltetix.engine.input2;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the engine app's input service (action "rsup.service.input2"), which
 * injects the helper's input: the client registers its callback, asks whether a package may use
 * the service (queryStatus, negative when not) and sends command packets (opcode in byte 0;
 * positive when taken).
 */
public interface InputService extends IInterface {
	void setCallback(InputServiceCallback callback) throws RemoteException;

	int queryStatus(String name) throws RemoteException;

	int sendData(byte[] data, int length) throws RemoteException;
}
