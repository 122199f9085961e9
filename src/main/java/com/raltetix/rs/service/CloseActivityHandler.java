package com.raltetix.rs.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.edit.CloseActivity;
import com.raltetix.rs.chat.ChatState;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class CloseActivityHandler extends Handler {

	final AgentService service;

	CloseActivityHandler(AgentService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		RemoteLog.info("AgentService", "closeActivityHandler");

		// Without an application context no activity can be started, so the message is dropped.
		if (AppUtil.context == null)
			return;

		// Finishes any open chat screen before the close screen is shown.
		if (ChatState.activity != null)
			ChatState.activity.finish();

		service.startActivity(new Intent(AppUtil.context, CloseActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
