package com.raltetix.rs.service;

import android.os.Looper;

final class CameraLooperThread extends Thread {
	@Override
	public void run(){
		Looper.prepare();
		this.agentService.cameraHandler.sendEmptyMessage(0);
		Looper.loop();
	}
	
	CameraLooperThread(AgentService agentService){
		this.agentService = agentService;
	}
	
	final AgentService agentService;
}
