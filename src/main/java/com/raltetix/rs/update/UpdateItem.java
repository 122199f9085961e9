/*
 * One downloadable package as described by the update server, plus install state gathered on the
 * device: exists, localPath and downloaded. The matched field drives the sort order in
 * UpdateItemSet.
 */
package com.raltetix.rs.update;

import org.json.JSONObject;

public final class UpdateItem {
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ALT = 1;
	/**
	 * 1 when matchPackage found an equal name, else 0; UpdateItemComparator sorts by it.
	 */
	int matched;
    boolean runNeed = true;
    public String packageName = "";
    String downUrl = "";
    String marketUri = "";
    /**
     * Set true by UpdateItemSet.installItem; the download and install threads skip items where it
     * is true.
     */
    boolean exists = false;
    String localPath = "";
    boolean downloaded = false;
    public int versionCode;
    String versionName;
	boolean signing;

	public UpdateItem() {}
    
    /**
     * Keys are read in order, and a missing or mistyped key stops the rest. Without "Signing", for
     * example, the package name, URL and market URI keep their "" defaults. Errors are printed,
     * not thrown.
     */
    public UpdateItem(JSONObject object) {
		try {
			versionCode = object.getInt("VersionCode");
			versionName = object.getString("VersionName");
			runNeed = object.getBoolean("RunNeed");
			signing = object.getBoolean("Signing");
			packageName = object.getString("PackageName");
			downUrl = object.getString("DownUrl");
			marketUri = object.getString("MarketUri");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	private void matchPackage(String pkg) {
		matched = pkg.equals(packageName) ? 1 : 0;
	}
	private static boolean isSelfContained(String str) {
		return str.contains(str);
	}

    private boolean hasMarketUri() {
       return !marketUri.equals("") && marketUri.length() > 0;
    }

    @Override
    public final String toString() {
    	// Prints every field to standard output as a side effect and returns Object's default
    	// text.
    	System.out.println("---------------------------");
    	System.out.println("VersionCode : " + versionCode);
    	System.out.println("VersionName : " + versionName);
    	System.out.println("RunNeed : " + runNeed);
    	System.out.println("Signing : " + signing);
    	System.out.println("PackageName : " + packageName);
    	System.out.println("DownUrl : " + downUrl);
    	System.out.println("MarketUri : " + marketUri);
    	System.out.println("isExist : " + exists);
    	return super.toString();
    }
}
