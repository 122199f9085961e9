/*
 * Loads a native library, first with System.load on the given string and, after an
 * UnsatisfiedLinkError, with System.loadLibrary on the same string. A ":s" marker cuts the string
 * and makes a successful load return LOAD_SHORT; otherwise success returns LOAD_FULL. An Exception
 * that reaches the end is logged and thrown again as a RuntimeException carrying the collected
 * messages.
 */
package com.raltetix.util;

import android.content.Context;
import android.util.AndroidException;
import android.util.Log;

public final class LibraryLoader {
	public final static int LOAD_FULL = 1;
	public final static int LOAD_SHORT = 2;
	
	public static int loadNativeLibrary(String libPath)
	{
		String loadType = ":s";
		// Only a ":s" found past the first character counts; the string is cut at the last one, so
		// "lib.so:s" loads "lib.so".
		int idxType = libPath.lastIndexOf(loadType);
		int type = LOAD_SHORT;
		if (idxType > 0)
		{
			// ":s"가 붙으면 full명칭이 아닌것이니 ":s"를 빼고 로딩
			libPath = libPath.substring(0, idxType);
			type = LOAD_SHORT;
		}
		
		if (libPath == null) {
			return -1;
		}
		
		String errorString = null;

		try {
			System.load(libPath);
			
			if (idxType <= 0)
			{
				type = LOAD_FULL;
			}
			return type;
		} catch (UnsatisfiedLinkError e) {
			errorString = e.toString();
			try {
				System.loadLibrary(libPath);
				if (idxType <= 0)
				{
					type = LOAD_FULL;
				}
				return type;
			} catch (Exception ee) {
				// The messages of both attempts are joined with a comma.
				errorString += ",";
				errorString += ee.toString();
			}
		} catch (Exception e) {
			errorString = e.toString();
		}
		RsupLog.error("ex: " + errorString);
		Context context = RsupApplication.appContext;

		String name = null;
		try {
			name = context.getPackageName();
			if (name == null) {
				throw new AndroidException();
			}
		} catch (AndroidException e2) {
		} catch (Exception e) {
			Log.e("", name + ", " + e.toString());
		}
		
		try {
			name = context.getPackageName();
			if (name == null) {
				throw new AndroidException();
			}
		} catch (AndroidException e3) {
			Log.e("", name + ", " + e3.toString());
		}
		
		throw new RuntimeException(errorString);
	}
}
