package com.raltetix.rs.crypto;

import javax.crypto.spec.PBEKeySpec;

/**
 * Fixes the iteration count at 128 and the derived key length at 128 bits.
 */
public final class PasswordKeySpec extends PBEKeySpec {
	public PasswordKeySpec(final char[] array, final byte[] array2) {
		super(array, array2, 128, 128);
	}
}
