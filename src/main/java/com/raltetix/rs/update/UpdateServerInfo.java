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
	
	public UpdateServerInfo(JSONObject root, JSONObject info) {
		try {
			downloadAddress	= root.getString("DownDefaultAddress");
			
			appName		= info.getString("Name");
			osName		= info.getString("OS");
			buildNo		= info.getString("BuildNo");
			nickName	= info.getString("NickName");
			telecom		= info.getString("Telecom");
			
			startPackageName = info.getString("StartPackageName");
			startClassName   = info.getString("StartClassName");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
