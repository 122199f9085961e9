package com.raltetix.rs.service;

import android.os.Looper;

final class CloseLooperThread extends Thread {

	@Override
	public void run(){
		Looper.prepare();
		this.agentService.closeHandler.sendEmptyMessage(0);
		Looper.loop();
	}
	
	CloseLooperThread(AgentService agentService){
		this.agentService = agentService;
	}
	
	final AgentService agentService;

}
