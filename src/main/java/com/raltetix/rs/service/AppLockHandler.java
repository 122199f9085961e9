package com.raltetix.rs.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class AppLockHandler extends Handler {

	final AgentService service;

	AppLockHandler(AgentService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		RemoteLog.info("AgentService", "appLockHandler");

		// The lock request is registered before the lock activity starts.
		ApplicationLockActivity.requestLock(8);
		// Started with NEW_TASK because the caller is a service.
		service.startActivity(new Intent(AppUtil.context,
				ApplicationLockActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
