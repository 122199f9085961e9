package com.raltetix.rs.device;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.RemoteLog;

final class AppLockHandler extends Handler {
	final ApplicationLock owner;
	
	AppLockHandler(ApplicationLock lock) {
		owner = lock;
	}
	
	/**
	 * Same lock request as ApplicationLock.lockApp, but it does not set lockActive.
	 */
	public final void handleMessage(Message message) {
		RemoteLog.info("ApplicationLock", "appLockHandler");
		if ((!ApplicationLock.lockActive) && (!AppConfig.lockSuppressed)) {
			try {
				Intent intent = new Intent(owner.context, AgentService.class);
				intent.putExtra("type", "applock:"
						+ ApplicationLock.foregroundPackage);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				owner.context.startService(intent);
				ApplicationLock.sendLockMessage();
			} catch (Exception e) {
				RemoteLog.info("ApplicationLock", "AgentService catched");
			}
		}
	}
}
