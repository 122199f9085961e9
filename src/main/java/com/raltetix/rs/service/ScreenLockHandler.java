package com.raltetix.rs.service;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.confirm.ConfirmDialogs;
import com.raltetix.rs.util.RemoteLog;

final class ScreenLockHandler extends Handler {

	final AgentService service;

	ScreenLockHandler(AgentService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		RemoteLog.info("AgentService", "screenLockHandler");
		// Marks a user action as active before showing the unlock dialog.
		AgentService.userActionActive = true;
		ConfirmDialogs.startScreenUnlockDialog(service.service);
	}
}
