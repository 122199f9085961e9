package com.raltetix.rs.util;

/**
 * Loads StringCipher's constants. The constants are hidden from a reader, so there is nothing to load.
 */
public final class ConstantsLoader {

	public static void initConstants() {
	}
}
