package com.raltetix.vdo;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import com.raltetix.rs.util.RemoteLog;

/**
 * Watches the rotation of the default display from its creation until stop or release, and
 * tells the listener each time the rotation changes (on the main thread).
 */
final class OrientationManager implements DisplayManager.DisplayListener {
	private static final String TAG = "OrientationManager";

	private DisplayManager displayManager;
	private Display display;
	private OrientationListener listener = null;
	/** The display's rotation as last seen, a Surface.ROTATION_* value. */
	private int rotation;
	private boolean watching;

	OrientationManager(Context context) {
		displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
		display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
		rotation = display.getRotation();
		displayManager.registerDisplayListener(this, new Handler(Looper.getMainLooper()));
		watching = true;
	}

	void setOrientationListener(OrientationListener listener) {
		this.listener = listener;
	}

	/**
	 * The rotation of the display as last seen (Surface.ROTATION_*).
	 */
	int getHWRotation() {
		return rotation;
	}

	/**
	 * Stops watching; the rotation last seen is kept.
	 */
	void stop() {
		if (watching) {
			displayManager.unregisterDisplayListener(this);
			watching = false;
		}
	}

	void release() {
		stop();
		listener = null;
		display = null;
	}

	@Override
	public void onDisplayChanged(int displayId) {
		if (displayId != Display.DEFAULT_DISPLAY || display == null) {
			return;
		}
		int newRotation = display.getRotation();
		if (newRotation != rotation) {
			int previousRotation = rotation;
			rotation = newRotation;
			RemoteLog.info(TAG, "rotation : " + previousRotation + " -> " + newRotation);
			if (listener != null) {
				listener.onOrientationChanged(previousRotation, newRotation);
			}
		}
	}

	/**
	 * Other displays do not matter here.
	 */
	@Override
	public void onDisplayAdded(int displayId) {
	}

	/**
	 * Other displays do not matter here.
	 */
	@Override
	public void onDisplayRemoved(int displayId) {
	}
}
