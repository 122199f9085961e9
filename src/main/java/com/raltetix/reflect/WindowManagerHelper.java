package com.raltetix.reflect;

import java.lang.reflect.Method;

/**
 * The hidden window manager service, reached through android.os.ServiceManager by reflection.
 */
public final class WindowManagerHelper {

	private WindowManagerHelper() {
	}

	/** True when the "window" service cannot be reached from this app. */
	public static boolean isWindowManagerUnavailable() {
		try {
			Method getService = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
			return getService.invoke(null, "window") == null;
		} catch (Exception e) {
			return true;
		}
	}
}
