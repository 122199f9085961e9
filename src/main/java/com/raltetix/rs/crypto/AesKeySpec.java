package com.raltetix.rs.crypto;

import javax.crypto.spec.SecretKeySpec;

public final class AesKeySpec extends SecretKeySpec {
	private static final long serialVersionUID = 3830761384993001965L;
	
	/**
	 * Uses only the first 16 bytes, so the array must hold at least 16.
	 */
	public AesKeySpec(final byte[] array, final String algorithm) {
		super(array, 0, 16, algorithm);
	}
	
	// 전체 키 배열을 사용한다 (marker 는 오버로드 구분용)
	public AesKeySpec(final byte[] array, final String algorithm, final byte marker) {
		super(array, algorithm);
	}
}
