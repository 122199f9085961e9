package com.raltetix.rsperm;

import android.content.Context;

/**
 * JNI entry points of the permission engine library (libpsrn), which SrnCaller loads into this
 * process. jd2n hands the library one command packet (opcode in byte 0) and returns a positive
 * value when it took it; jscb registers the object whose je01/je02/je03 the library calls back.
 * The library is a device's part: the symbols are Java_com_raltetix_rsperm_NativeBridge_jd2n and
 * _jscb.
 */
public final class NativeBridge {

	public NativeBridge() {
	}

	public static native int jd2n(byte[] data, int length);

	public static native boolean jscb(Object target, Context context);
}
