package com.raltetix.uinput;

/**
 * Java side of the built-in input library that UInputBind drives: loadLibrary loads it (a path, or a library
 * name of this app), jscb registers the object whose je01/je02(/je03) it calls back, jd2n hands
 * it one command packet (opcode in byte 0; a positive result means it took it) and unload makes
 * it let go of its session. The library is a device's part; its symbols are
 * Java_com_raltetix_uinput_NativeLoader_jscb, _jd2n and _unload.
 */
public final class NativeLoader {

	public NativeLoader() {
	}

	/**
	 * Returns 0 when loaded, -1 for a null name, -2 when it cannot be linked, -3 on another error.
	 */
	public int loadLibrary(String name) {
		if (name == null) {
			return -1;
		}
		try {
			if (name.indexOf('/') >= 0) {
				System.load(name);
			} else {
				System.loadLibrary(name);
			}
			return 0;
		} catch (UnsatisfiedLinkError e) {
			return -2;
		} catch (Exception e) {
			e.printStackTrace();
			return -3;
		}
	}

	public native boolean jscb(Object callback);

	public native int jd2n(byte[] data, int length);

	public native void unload();
}
