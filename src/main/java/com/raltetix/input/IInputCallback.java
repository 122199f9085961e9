package com.raltetix.input;

import android.os.IInterface;
import android.os.RemoteException;

public interface IInputCallback extends IInterface
{
    /**
     * Synchronous: the caller waits for the int result.
     */
    public abstract int handleQuery(byte[] data)
            throws RemoteException;

    /**
     * Delivered one-way by the proxy, so the caller gets no result or exception from the handler.
     */
    public abstract void onData(byte[] data)
            throws RemoteException;
}
