package com.raltetix.rsperm;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.Surface;

import java.util.List;

/**
 * Binder interface of a permission service that runs the screen engine for this app: the
 * service of an rsperm permission app, or this app's own Sony service (SonyRCService). The client
 * registers its DummyCallback, has the service load the engine library (getSessionId) and then
 * sends the engine's command packets through sendBuffer; the library's packets come back to the
 * callback's onData.
 */
public interface IDummy extends IInterface {
	void registerCallback(DummyCallback callback) throws RemoteException;

	/**
	 * Loads the engine library at libpath in the service and starts its session; negative on
	 * failure.
	 */
	int getSessionId(String libpath) throws RemoteException;

	int capture(int policy, int width, int height) throws RemoteException;

	void setRegion(int left, int right, int bottom, int top, int touchsize, int type) throws RemoteException;

	void writeBuffer(byte[] data, int offset, int length) throws RemoteException;

	/**
	 * One command packet for the engine (opcode in byte 0); positive when the engine took it.
	 */
	int sendBuffer(byte[] data, int length) throws RemoteException;

	byte[] readBuffer(byte[] data, int length) throws RemoteException;

	int queryState(int flags) throws RemoteException;

	List getItems() throws RemoteException;

	boolean setEnabled(boolean enabled) throws RemoteException;

	ParcelFileDescriptor openFileDescriptor(String path, int mode, int offset, int length) throws RemoteException;

	boolean setFloatParam(String key, float value) throws RemoteException;

	boolean setIntParam(String key, int value) throws RemoteException;

	boolean setLongParam(String key, long value) throws RemoteException;

	boolean setStringParam(String key, String value) throws RemoteException;

	boolean startRecording(String file, int fps, int bpp, int connection, Surface surface, int bufferSize) throws RemoteException;

	boolean updateFloatParam(String key, float value) throws RemoteException;

	boolean updateIntParam(String key, int value) throws RemoteException;

	boolean updateLongParam(String key, long value) throws RemoteException;

	boolean updateStringParam(String key, String value) throws RemoteException;

	int attachSurface(Surface surface, int width, int height, int stride, int type) throws RemoteException;
}
