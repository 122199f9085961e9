package com.raltetix.rs.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class UserActionHandler extends Handler {

	final AgentService service;

	UserActionHandler(AgentService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message message) {
		RemoteLog.info("AgentService", "userActionHandler");
		// Opens the chat screen; NEW_TASK is needed when starting from a service.
		service.startActivity(new Intent(AppUtil.context, ChattingActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
