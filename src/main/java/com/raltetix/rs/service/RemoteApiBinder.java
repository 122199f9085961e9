package com.raltetix.rs.service;

import com.raltetix.rs.util.RemoteLog;

final class RemoteApiBinder extends RemoteApiStub {
	@Override
	public void setCallback(AgentCallback cb) {
		RemoteLog.info("RemoteApiService", "registerCallback");
		this.service.callback = cb;
	}
	
	@Override
	public int sendData(byte[] aMsg, int aLen) {
		RemoteLog.info("RemoteApiService", "remoteCommand");
		switch (aMsg[0]) {
		case 0:
			RemoteApiService.initAgent();
			break;
		case 1:
			RemoteApiService.destroyAgent();
			break;
		default:
			break;
		}
		return 0;
	}
	
	final RemoteApiService service;
	
	RemoteApiBinder(RemoteApiService service){
		this.service = service;
	}
}
