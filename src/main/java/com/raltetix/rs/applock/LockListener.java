package com.raltetix.rs.applock;

/**
 * Callbacks for entering and leaving a locked application.
 */
public interface LockListener {
	public void onLocked();

	public void onUnlocked();
}
