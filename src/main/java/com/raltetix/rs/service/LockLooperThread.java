package com.raltetix.rs.service;

import android.os.Looper;

final class LockLooperThread extends Thread {
	@Override
	public void run(){
		Looper.prepare();
		this.agentService.lockHandler.sendEmptyMessage(0);
		Looper.loop();
	}
	
	LockLooperThread(AgentService agentService){
		this.agentService = agentService;
	}
	
	final AgentService agentService;
}
