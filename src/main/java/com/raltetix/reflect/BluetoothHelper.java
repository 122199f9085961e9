package com.raltetix.reflect;

import java.lang.reflect.Method;

import android.bluetooth.BluetoothAdapter;

import com.raltetix.rs.util.RemoteLog;

/**
 * The phone's Bluetooth adapter: power and visibility. setScanMode is hidden, so it is called by
 * reflection. A phone without Bluetooth reads as off and ignores the calls.
 */
@SuppressWarnings("deprecation")
public final class BluetoothHelper {

	private static final String TAG = "BluetoothHelper";

	private final BluetoothAdapter adapter;

	public BluetoothHelper() {
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	/** One of BluetoothAdapter's STATE_ values. */
	public int getState() {
		try {
			return adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
		} catch (SecurityException e) {
			RemoteLog.warn(TAG, "getState : " + e.getMessage());
			return BluetoothAdapter.STATE_OFF;
		}
	}

	public void enableBluetooth() {
		try {
			if (adapter != null) {
				adapter.enable();
			}
		} catch (SecurityException e) {
			RemoteLog.warn(TAG, "enable : " + e.getMessage());
		}
	}

	public void disableBluetooth() {
		try {
			if (adapter != null) {
				adapter.disable();
			}
		} catch (SecurityException e) {
			RemoteLog.warn(TAG, "disable : " + e.getMessage());
		}
	}

	/** One of BluetoothAdapter's SCAN_MODE_ values. */
	public int getScanMode() {
		try {
			return adapter == null ? BluetoothAdapter.SCAN_MODE_NONE : adapter.getScanMode();
		} catch (SecurityException e) {
			RemoteLog.warn(TAG, "getScanMode : " + e.getMessage());
			return BluetoothAdapter.SCAN_MODE_NONE;
		}
	}

	/** Makes the phone visible (SCAN_MODE_CONNECTABLE_DISCOVERABLE) or not. */
	public void setScanMode(int mode) {
		if (adapter == null) {
			return;
		}
		try {
			Method method = BluetoothAdapter.class.getMethod("setScanMode", int.class);
			method.invoke(adapter, mode);
		} catch (Exception e) {
			RemoteLog.warn(TAG, "setScanMode : " + e);
		}
	}
}
