package com.raltetix.rs.service;

import android.os.Looper;

final class ChatExitLooperThread extends Thread {
	@Override
	public void run(){
		Looper.prepare();
		this.agentService.chatExitHandler.sendEmptyMessage(0);
		Looper.loop();
	}
	
	ChatExitLooperThread(AgentService agentService){
		this.agentService = agentService;
	}
	
	final AgentService agentService;
}
