package com.raltetix.rs.crypto;

import javax.crypto.spec.IvParameterSpec;

/**
 * Wraps an IV for CipherWrapper.init.
 */
public final class IvSpec extends IvParameterSpec {
	public IvSpec(final byte[] array) {
		super(array);
	}
}
