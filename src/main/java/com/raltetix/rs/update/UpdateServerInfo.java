/*
 * Server description from the update response: the download base address comes from the root
 * object and the app details from the info object, each defaulting to "" when absent. extraInfo
 * and flags are not set here.
 */
package com.raltetix.rs.update;

import org.json.JSONObject;

public final class UpdateServerInfo {
	
	String extraInfo;

	int flags;
	
	String downloadAddress	= "";

	String appName			= "";
	String osName			= "";
	String buildNo			= "";
	String nickName			= "";
	String telecom			= "";
	
	String startPackageName = "";
	String startClassName   = "";
	
	
	public UpdateServerInfo() {
		
	}
	
	/**
	 * If info is null, downloadAddress is still set and the exception is printed; the other fields
	 * stay "".
	 */
	public UpdateServerInfo(JSONObject root, JSONObject info) {
		try {
			downloadAddress	= root.optString("DownDefaultAddress", "");
			
			appName		= info.optString("Name", "");
			osName		= info.optString("OS", "");
			buildNo		= info.optString("BuildNo", "");
			nickName	= info.optString("NickName", "");
			telecom		= info.optString("Telecom", "");
			
			startPackageName = info.optString("StartPackageName", "");
			startClassName   = info.optString("StartClassName", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
