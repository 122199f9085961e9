package com.raltetix.reflect;

import java.lang.reflect.Method;

import android.net.ConnectivityManager;

import com.raltetix.rs.util.RemoteLog;

/**
 * Mobile data on and off through ConnectivityManager's hidden calls, by reflection. Where the
 * platform has no such call (or refuses it), the read gives false and the write is logged.
 */
public enum ConnectivityHelper {
	INSTANCE;

	private static final String TAG = "ConnectivityHelper";

	private ConnectivityManager connectivityManager;

	public void setConnectivityManager(ConnectivityManager connectivityManager) {
		this.connectivityManager = connectivityManager;
	}

	public void setMobileDataEnabled(boolean enabled) {
		try {
			Method method = ConnectivityManager.class.getMethod("setMobileDataEnabled", boolean.class);
			method.invoke(connectivityManager, enabled);
		} catch (Exception e) {
			RemoteLog.warn(TAG, "setMobileDataEnabled : " + e);
		}
	}

	public boolean isMobileDataEnabled() {
		try {
			Method method = ConnectivityManager.class.getMethod("getMobileDataEnabled");
			return ((Boolean) method.invoke(connectivityManager)).booleanValue();
		} catch (Exception e) {
			RemoteLog.warn(TAG, "getMobileDataEnabled : " + e);
			return false;
		}
	}
}
