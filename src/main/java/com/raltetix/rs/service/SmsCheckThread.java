package com.raltetix.rs.service;

final class SmsCheckThread extends Thread {

	private final String packageName;
	@Override
	public void run(){
		if(packageName.contains("mms") || AgentService.isSmsAction(this.packageName)){
			try{
				sleep(1000L);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			this.agentService.galleryHandler.sendEmptyMessage(0);
		}else{
			this.agentService.galleryHandler.sendEmptyMessage(0);
		}
	}
	
	SmsCheckThread(AgentService agentService, String packageName){
		this.agentService = agentService;
		this.packageName = packageName;
	}
	
	final AgentService agentService;
	
}
