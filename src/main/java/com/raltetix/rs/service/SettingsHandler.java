package com.raltetix.rs.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.commons.reflect.ReflectionHelper2;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.StringCipher;

final class SettingsHandler extends Handler {

	final AgentService agentService;

	@Override
	public void handleMessage(Message message){
		RemoteLog.info ("AgentService", "settingActivityHandler");
		if (AppUtil.isYboxDevice()) { 
			Intent settingIntent = new Intent("com.prylos.ybox.apps.common.settings.SETTINGS");
			settingIntent = settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.agentService.startActivity(settingIntent);
		} else {
			try {
				Intent settingIntent = new Intent(ReflectionHelper2.readStringConstant(StringCipher
										.decrypt(""))).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.agentService.startActivity(settingIntent);
			} catch (Exception ex) {
				RemoteLog.error("AgentService", Log.getStackTraceString(ex));
			}
		}
	}
	
	SettingsHandler(AgentService agentService){
		this.agentService = agentService;
	}
	
}
