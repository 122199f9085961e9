/*
 * Checks whether a package is installed with at least a given version code by asking
 * PackageManager for its PackageInfo, with uninstalled packages included through
 * GET_UNINSTALLED_PACKAGES. When AppUtil.hasBuiltInEngine holds and AppConfig.forcePackageCheck is
 * off, any name containing the rsperm or engine package name passes without a lookup.
 */
package com.raltetix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

public final class PackageChecker {
	private static final String TAG = "PackageManager";
	
	private static boolean isPackageAtLeast(Context context, String packageName, int minVersionCode) {
		// 조건에 해당하면 rsperm/engine 패키지는 버전 체크 하지 않음
		if(AppUtil.hasBuiltInEngine(context) && !AppConfig.forcePackageCheck) {
			if(packageName.contains("com.raltetix.rsperm") || packageName.contains("com.raltetix.engine")) {
				return true;
			}
		}
		
		PackageManager packageManager = context.getPackageManager();
		
		try {
			PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			if (info != null) {
				// A different package name or a lower versionCode fails: with a minimum of 6,
				// version 5 returns false and version 6 returns true.
				if (!info.packageName.equals(packageName) || info.versionCode < minVersionCode) {
					return false;
				} else {
					RemoteLog.info(TAG, "PackageName : " + info.packageName + ", : " + packageName + " Version : " + info.versionCode + ", " + minVersionCode);
					return true;					
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
}
