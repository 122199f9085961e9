package com.raltetix.rs.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class ChattingExitHandler extends Handler {

	final AgentService agentService;
	@Override
	public void handleMessage(Message message){
		RemoteLog.info("AgentService", "chat_exitActivityHandler");
		gotoChatExitActivity();
	}
	
	ChattingExitHandler(AgentService agentService){
		this.agentService = agentService;
	}
	
	private void gotoChatExitActivity() {
		Intent exitIntent = new Intent(AppUtil.context, ChattingActivity.class);
		exitIntent.putExtra("type", "exit");
		exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.agentService.startActivity(exitIntent);
	}
	
}
