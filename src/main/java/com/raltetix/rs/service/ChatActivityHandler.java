package com.raltetix.rs.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class ChatActivityHandler extends Handler {

	final AgentService service;

	ChatActivityHandler(AgentService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		RemoteLog.info("AgentService", "chatActivityHandler");
		// Same target as the user-action handler; NEW_TASK is needed from a service.
		service.startActivity(new Intent(AppUtil.context, ChattingActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
