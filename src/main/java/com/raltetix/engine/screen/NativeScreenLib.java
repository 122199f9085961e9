package com.raltetix.engine.screen;

public class NativeScreenLib {
	private static boolean loaded = false;
	
	/* @return #0 : success, #1 : already loaded, #-1 : path error, #-2 : lib error, #-3 : other error */
	private static int loadLibrary(String libPath) {
		if (loaded) {
			return 1;
		}
		
		if (libPath == null) {
			return -1;
		}
		
		int result = -2;
		try {
			System.load(libPath);
			loaded = true;
			result = 0;
		} catch (UnsatisfiedLinkError caught) {
			// result stays -2
		} catch (Exception caught) {
			caught.printStackTrace();
			result = -3;
		} 
		
		return result;
	}
	

	public native boolean jscb(Object service);
	public native int jd2n(byte[] data, int length);
}
