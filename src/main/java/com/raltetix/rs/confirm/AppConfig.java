package com.raltetix.rs.confirm;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up switches of the screens: the update check, the consultation room key and the screens of
 * the consultation-window flow that are closed together.
 */
public final class AppConfig {

	/** The update check runs at start. */
	public static boolean updateCheckEnabled = true;
	/** Set by the update check: the window screens check for updates too. */
	public static boolean updateFlag;
	/** The room key sent with the window-list request. */
	public static String roomKey = "";
	/** The screen InstallReceiver opens after an update, or null. */
	public static Class<? extends Activity> UNUSED_CLASS;
	/** Screens of the window flow, finished together when the user leaves it. */
	public static List<Activity> pendingItems = new ArrayList<Activity>();
}
