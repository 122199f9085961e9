package com.raltetix.reflect;

import java.lang.reflect.Method;
import java.util.Locale;

import android.content.res.Configuration;

/**
 * The system-wide configuration (the phone's language), read and changed through the hidden
 * activity manager service by reflection. The change needs CHANGE_CONFIGURATION.
 */
public final class ActivityManagerHelper {

	private ActivityManagerHelper() {
	}

	/** The current system configuration. */
	public static Configuration getConfiguration() throws Exception {
		Object service = getService();
		Method method = service.getClass().getMethod("getConfiguration");
		return (Configuration) method.invoke(service);
	}

	@SuppressWarnings("deprecation")
	public static void setLocale(Configuration config, Locale locale) {
		config.locale = locale;
		config.setLocale(locale);
	}

	/** Applies the configuration to the whole system. */
	public static void updateConfiguration(Configuration config) throws Exception {
		Object service = getService();
		Method method = service.getClass().getMethod("updateConfiguration", Configuration.class);
		method.invoke(service, config);
	}

	/**
	 * The activity manager's binder interface: ActivityManager.getService() on newer platforms,
	 * ActivityManagerNative.getDefault() on older ones.
	 */
	private static Object getService() throws Exception {
		try {
			return Class.forName("android.app.ActivityManager").getMethod("getService").invoke(null);
		} catch (NoSuchMethodException e) {
			return Class.forName("android.app.ActivityManagerNative").getMethod("getDefault").invoke(null);
		}
	}
}
