package com.raltetix.rs.service;

import android.content.Context;

import com.raltetix.rs.activity.view.ApplicationLockView;
import com.raltetix.rs.activity.view.HostCallback;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.RemoteLog;

final class ApplicationLockListener implements HostCallback {

	@Override
	public void onHostHidden(ApplicationLockView appLock) {
		this.agentService.applicationLockMethod(appLock);
	}

	@Override
	public void onHostShown(ApplicationLockView appLock) {
		RemoteLog.info("AgentService", "ApplicationLockView.onOK()");
		appLock.setListener(AgentService.lockTimeoutMode);
		if(ServiceBind.getInstance((Context) null) != null 
				&& ServiceBind.getInstance((Context) null).controller != null){
			ServiceBind.getInstance((Context) null).controller.sendEvent(231, 181);
			AgentService.finishLock();
		}
	}
	
	final AgentService agentService;
	
	ApplicationLockListener(AgentService agentService){
		this.agentService = agentService;
	}
}
