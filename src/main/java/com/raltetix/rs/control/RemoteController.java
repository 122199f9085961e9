package com.raltetix.rs.control;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.listener.DataListener;
import com.raltetix.rs.connection.Notifier;
import com.raltetix.rs.connection.SessionInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Operations on the remote service; most cross a process boundary and may throw RemoteException.
 */
public interface RemoteController {
	public void start() throws RemoteException, ConnectionException, UnsupportedEncodingException;
	public void restart() throws RemoteException, ConnectionException, UnsupportedEncodingException;
	public void stopService() throws RemoteException, ConnectionException, UnsupportedEncodingException;

	public boolean setEnabled(boolean enabled) throws RemoteException;
	public boolean isEnabledRemote() throws RemoteException;

	public boolean performAction(int action) throws RemoteException;
	public boolean isPackageAllowed(String packageName);
	public boolean putSetting(String key, String value);

	public boolean isStarted();

	public boolean isReady() throws RemoteException;

	/**
	 * Returns whether the transfer was accepted; progress reaches the listener.
	 */
	public boolean sendData(String path, DataListener listener) throws RemoteException;
	public boolean hasPackage(String packageName) throws RemoteException;
	/**
	 * size gives the number of bytes of the array to use.
	 */
	public boolean writeBytes(byte[] bytes, int size) throws RemoteException;
	public boolean readBytes(byte[] bytes, int size) throws RemoteException;

	public void registerListener(Notifier listener);
	public ParcelFileDescriptor openFile(String path) throws RemoteException;
	public boolean setActive(boolean active) throws RemoteException;

	/**
	 * Sends a request in the given format for the named initiator.
	 */
	public void sendRequest(String request, String format, String initiator);
	public void reset();
	public boolean isRunning();
	public SessionInfo getHandle();
	public List getItems();
}
