package com.raltetix.rs.service;

import android.os.Looper;

final class BrowserLooperThread extends Thread {
	@Override
	public void run(){
		Looper.prepare();
		this.agentService.browserHandler.sendEmptyMessage(0);
		Looper.loop();
	}
	
	BrowserLooperThread(AgentService agentService){
		this.agentService = agentService;
	}
	
	final AgentService agentService;
	
}
