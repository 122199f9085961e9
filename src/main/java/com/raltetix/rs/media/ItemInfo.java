package com.raltetix.rs.media;

/**
 * A label with its list of values.
 */
public final class ItemInfo {
	public String label;
	public String[] values;
}
