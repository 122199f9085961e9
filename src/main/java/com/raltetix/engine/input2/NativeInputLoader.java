package com.raltetix.engine.input2;

public class NativeInputLoader {
	private static boolean loaded = false;
	
	public NativeInputLoader() {
	}

	/**
	 * Returns 1 if already loaded, 0 on success, -1 for a null path, -2 on a link error and -3 on
	 * any other exception.
	 */
	private static int loadLibrary(String path) {
		int result = 1;
		
		if ( loaded == false ) {
			if ( path == null ) {
				return -1;
			}
			
			result = -2;
			
			try {
				System.load(path);
			
				loaded = true;
				result = 0;
			} catch ( UnsatisfiedLinkError e ) {
			} catch ( Exception e ) {
				e.printStackTrace();
				result = -3;
			}
		}
		
		return result;
	}
	
	public native int jd2n(byte data[], int length);
	
	public native boolean jscb(Object obj);
}
