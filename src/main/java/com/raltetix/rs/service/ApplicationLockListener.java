package com.raltetix.rs.service;

import com.raltetix.rs.activity.view.ApplicationLockView;
import com.raltetix.rs.activity.view.HostCallback;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.RemoteLog;

final class ApplicationLockListener implements HostCallback {

	@Override
	public void onHostHidden(ApplicationLockView appLock) {
		this.agentService.cancelLockView(appLock);
	}

	@Override
	public void onHostShown(ApplicationLockView appLock) {
		RemoteLog.info("AgentService", "ApplicationLockView.onOK()");
		appLock.removeFloatingView(AgentService.lockTimeoutMode);
		if(ServiceBind.getInstance(null) != null 
				&& ServiceBind.getInstance(null).agentSender != null){
			ServiceBind.getInstance(null).agentSender.send(231, 181);
			AgentService.finishLock();
		}
	}
	
	final AgentService agentService;
	
	ApplicationLockListener(AgentService agentService){
		this.agentService = agentService;
	}
}
