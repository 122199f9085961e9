package com.raltetix.rs.service;

import android.os.Looper;

final class ScreenLockLooperThread extends Thread {
	@Override
	public void run(){
		Looper.prepare();
		this.agentService.screenLockHandler.sendEmptyMessage(0);
		Looper.loop();
	}
	
	ScreenLockLooperThread(AgentService agentService){
		this.agentService = agentService;
	}
	
	final AgentService agentService;
}
