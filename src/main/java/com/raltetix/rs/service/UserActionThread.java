package com.raltetix.rs.service;

final class UserActionThread extends Thread {
	@Override
	public void run(){
		this.agentService.userActionHandler.sendEmptyMessage(0);
	}
	
	UserActionThread(AgentService agentService){
		this.agentService = agentService;
	}
	
	final AgentService agentService;
}
