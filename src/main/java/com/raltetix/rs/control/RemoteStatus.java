package com.raltetix.rs.control;

import android.os.RemoteException;

import com.raltetix.rs.connection.Notifier;

/**
 * Read-side status queries plus a single listener slot.
 */
public interface RemoteStatus {
	public boolean isActive();
	public boolean isConnected() throws RemoteException;
	public boolean isIdle();
	public boolean hasPermission(String path);
	public boolean fetchInfo(String key) throws RemoteException;
	public boolean isStarted();
	/**
	 * Sets the listener that receives status notifications.
	 */
	public void setListener(Notifier listener);
}
