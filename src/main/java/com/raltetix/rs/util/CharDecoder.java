package com.raltetix.rs.util;

/**
 * Serves IntArrayDecoder. The strings it serves are hidden from a reader, so it decodes nothing and
 * hands its argument back unchanged.
 */
public final class CharDecoder {

	public static char[] xorDecode(char[] chars, int[] codes) {
		return chars;
	}
}
