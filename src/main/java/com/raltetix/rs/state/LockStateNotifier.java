package com.raltetix.rs.state;

import android.raltetix.rs.service.RemoteService;

/**
 * Tells the app bound to RemoteService (the starter app) that the screen was locked against
 * remote control or unlocked again.
 */
public final class LockStateNotifier {

	private LockStateNotifier() {
	}

	public static void notifyLocked() {
		RemoteService.notifyStateChange(RemoteService.CMD_LOCK);
	}

	public static void notifyUnlocked() {
		RemoteService.notifyStateChange(RemoteService.CMD_UNLOCK);
	}
}
