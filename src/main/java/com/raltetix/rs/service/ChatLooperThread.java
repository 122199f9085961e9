package com.raltetix.rs.service;

import android.os.Looper;

final class ChatLooperThread extends Thread {
	@Override
	public void run(){
		Looper.prepare();
		this.agentService.chatHandler.sendEmptyMessage(0);
		Looper.loop();
	}
	
	ChatLooperThread(AgentService agentService){
		this.agentService = agentService;
	}
	
	final AgentService agentService;
}
