package com.raltetix.rs.service;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.util.RemoteLog;

/**
 * Shows the application lock overlay; LockLooperThread posts to it. A String in msg.obj names
 * the locked package.
 */
final class LockHandler extends Handler {

	final AgentService service;

	LockHandler(AgentService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		RemoteLog.info("AgentService", "lockHandler");
		String packageName = (msg.obj instanceof String) ? (String) msg.obj : "";
		service.showAppLockView(packageName);
	}
}
