package com.raltetix.commons.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import android.os.Environment;

import com.raltetix.rs.util.RemoteLog;

/**
 * Storage look-ups of android.os.Environment, returned as Object for the callers to cast: the
 * internal data directory, the shared storage directory and its state, and Environment's
 * constants by name (the names come in hidden, so they are read by reflection).
 */
public final class ReflectiveLookup {

	private static final String TAG = "ReflectiveLookup";

	private ReflectiveLookup() {
	}

	/** The internal data directory, a File. */
	public static Object getDataDirectory() {
		return Environment.getDataDirectory();
	}

	/** The state of the shared (external) storage, a String such as Environment.MEDIA_MOUNTED. */
	public static Object getExternalStorageState() {
		return Environment.getExternalStorageState();
	}

	/** The shared (external) storage directory, a File. */
	@SuppressWarnings("deprecation")
	public static Object getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory();
	}

	/** The value of Environment's public static field of that name, or null when there is none. */
	public static Object getStaticField(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		try {
			Field field = Environment.class.getField(name);
			return Modifier.isStatic(field.getModifiers()) ? field.get(null) : null;
		} catch (Exception e) {
			RemoteLog.info(TAG, "no constant Environment." + name);
			return null;
		}
	}
}
