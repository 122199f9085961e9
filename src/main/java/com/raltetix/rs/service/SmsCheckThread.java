package com.raltetix.rs.service;

final class SmsCheckThread extends Thread {

	private final String currentbtwaction;
	@Override
	public void run(){
		if(currentbtwaction.contains("mms") || AgentService.isSmsAction(this.currentbtwaction)){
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
	
	SmsCheckThread(AgentService agentService, String currentbtwaction){
		this.agentService = agentService;
		this.currentbtwaction = currentbtwaction;
	}
	
	final AgentService agentService;
	
}
