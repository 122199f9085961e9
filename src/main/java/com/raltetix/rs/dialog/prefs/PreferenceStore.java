/*
 * Key-value store contract whose values are plain Objects, leaving their real type to each
 * implementation.
 */
package com.raltetix.rs.dialog.prefs;

public interface PreferenceStore
{
	Object get(String key);

	Object getOrDefault(String key, Object defaultValue);

	void put(String key, Object value);
}
