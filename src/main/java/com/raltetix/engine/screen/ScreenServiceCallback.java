package com.raltetix.engine.screen;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface the screen service uses to call back into its client.
 */
public interface ScreenServiceCallback  extends IInterface{
	
	
	void onEvent(int eventType, String message) throws RemoteException;
	
	int onRequest(byte[] body) throws RemoteException;
}
