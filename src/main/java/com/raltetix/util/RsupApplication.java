/*
 * Publishes the base context in a static field at startup for code without its own Context, such
 * as LibraryLoader.
 */
package com.raltetix.util;

import android.app.Application;
import android.content.Context;

public class RsupApplication extends Application {
	public static Context appContext;
	
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getBaseContext();
		
		appContext.getPackageName();
	}
}
