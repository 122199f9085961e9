/*
 * Keeps Boolean values in a named, private SharedPreferences file and adapts them to the
 * Object-based PreferenceStore contract.
 */
package com.raltetix.rs.dialog.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesBooleanStore implements PreferenceStore
{
	private SharedPreferences prefs;

	@Override
	public final Object get(String key)
	{
		// A missing key reads as false.
		return prefs.getBoolean(key, false);
	}

	@Override
	public final Object getOrDefault(String key, Object defaultValue)
	{
		// The cast and unboxing mean a non-Boolean default throws ClassCastException and a null
		// one throws NullPointerException; put behaves the same way.
		return getBooleanOrDefault(key, (Boolean) defaultValue);
	}

	@Override
	public final void put(String key, Object value)
	{
		putBoolean(key, (Boolean) value);
	}

	public PreferencesBooleanStore(Context context, String name)
	{
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public final void putBoolean(String key, Boolean value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously and blocks until the write is done; its success flag is
		// ignored.
		editor.commit();
	}

	private Boolean getBoolean(String key)
	{
		return Boolean.valueOf(prefs.getBoolean(key, false));
	}

	public final Boolean getBooleanOrDefault(String key, Boolean defaultValue)
	{
		return Boolean.valueOf(prefs.getBoolean(key, defaultValue));
	}
}
