/*
 * Decides whether a package is installed at or above a required version code. Engine packages are
 * an exception when the app carries its own engine and AppConfig.checkEngineInstall is false.
 */
package com.raltetix.rs.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

public final class PackageChecker {
    private static final String TAG = "PackageManager";
	
	public static boolean isInstalledVersion(Context context,String packageName, int updateVer) {
		
		// In that case, engine package names count as installed without asking the PackageManager.
		if (AppUtil.hasBuiltInEngine(context) && !AppConfig.checkEngineInstall && (packageName.contains("com.raltetix.rsperm") || packageName.contains("com.raltetix.engine"))) {
			return true;
		}
		
		final PackageManager pm = context.getPackageManager();
		boolean ret = false;
        PackageInfo info;
        try {
            // GET_UNINSTALLED_PACKAGES also returns packages that were removed with their data
            // kept.
            info = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

            if (info != null) {
            	// An installed version 12 against a required 10 passes; 9 fails. A package that is
            	// not found is logged at debug level and reported as false.
            	if (info.packageName.equals(packageName) && info.versionCode >= updateVer) {
					RemoteLog.info(TAG, "PackageName : " + info.packageName + ", : " + packageName + " Version : " + info.versionCode + ", " + updateVer);
            		ret = true;
            	}
            }
        } catch (PackageManager.NameNotFoundException e) {
        	RemoteLog.debug(TAG, Log.getStackTraceString(e));
        }
        return ret;
	}
}
