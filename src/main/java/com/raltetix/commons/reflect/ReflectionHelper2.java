package com.raltetix.commons.reflect;

import java.lang.reflect.Field;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.raltetix.rs.util.RemoteLog;

/**
 * Settings access by name: the names of the Settings constants come in hidden (StringCipher), so
 * the constants are read by reflection; System values are read and written through the plain
 * get/put calls, Secure values likewise, and the location providers through the Secure provider
 * calls. Writes need WRITE_SETTINGS or WRITE_SECURE_SETTINGS.
 */
public final class ReflectionHelper2 {

	private static final String TAG = "ReflectionHelper2";

	private ReflectionHelper2() {
	}

	/**
	 * The value of the String constant of that name in Settings (the page actions), or null when
	 * there is none.
	 */
	public static String readStringConstant(String name) {
		return readConstant(Settings.class, name);
	}

	/**
	 * The value of the String constant of that name in Settings.System (the key names), or null.
	 */
	public static String readSystemConstant(String name) {
		return readConstant(Settings.System.class, name);
	}

	/**
	 * The value of the String constant of that name in Settings.Secure (the key names), or null.
	 */
	public static String readSecureConstant(String name) {
		return readConstant(Settings.Secure.class, name);
	}

	/** Writes an int System setting; true when it was stored. */
	public static boolean putSystemInt(Context context, String key, int value) {
		return Settings.System.putInt(resolver(context), key, value);
	}

	/** Writes an int Secure setting; true when it was stored. */
	public static boolean putSecureInt(Context context, String key, int value) {
		return Settings.Secure.putInt(resolver(context), key, value);
	}

	/** Writes a String System setting; true when it was stored. */
	public static boolean putSystemString(Context context, String key, String value) {
		return Settings.System.putString(resolver(context), key, value);
	}

	/**
	 * Reads an int System setting.
	 *
	 * @throws Settings.SettingNotFoundException when the setting is not there or not an int
	 */
	public static int getSystemInt(Context context, String key) throws Settings.SettingNotFoundException {
		return Settings.System.getInt(resolver(context), key);
	}

	/** Reads an int System setting, or gives the default. */
	public static int getSystemInt(Context context, String key, int def) {
		return Settings.System.getInt(resolver(context), key, def);
	}

	/**
	 * Reads an int Secure setting.
	 *
	 * @throws Settings.SettingNotFoundException when the setting is not there or not an int
	 */
	public static int getSecureInt(Context context, String key) throws Settings.SettingNotFoundException {
		return Settings.Secure.getInt(resolver(context), key);
	}

	/** Reads an int Secure setting, or gives the default. */
	public static int getSecureInt(Context context, String key, int def) {
		return Settings.Secure.getInt(resolver(context), key, def);
	}

	/** Reads a String System setting, or null. */
	public static String getSystemString(Context context, String key) {
		return Settings.System.getString(resolver(context), key);
	}

	/** True when the location provider ("gps", "network") is on. */
	@SuppressWarnings("deprecation")
	public static boolean isLocationProviderEnabled(Context context, String provider) {
		return Settings.Secure.isLocationProviderEnabled(resolver(context), provider);
	}

	/**
	 * Turns a location provider ("gps", "network") on or off. A refusal is logged, not thrown.
	 */
	@SuppressWarnings("deprecation")
	public static void setLocationProviderEnabled(Context context, String provider, boolean enabled) {
		try {
			Settings.Secure.setLocationProviderEnabled(resolver(context), provider, enabled);
		} catch (RuntimeException e) {
			RemoteLog.warn(TAG, "location provider " + provider + " : " + e.getMessage());
		}
	}

	private static ContentResolver resolver(Context context) {
		return context.getContentResolver();
	}

	private static String readConstant(Class<?> owner, String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		try {
			Field field = owner.getField(name);
			Object value = field.get(null);
			return (value instanceof String) ? (String) value : null;
		} catch (Exception e) {
			RemoteLog.info(TAG, "no constant " + owner.getSimpleName() + "." + name);
			return null;
		}
	}
}
