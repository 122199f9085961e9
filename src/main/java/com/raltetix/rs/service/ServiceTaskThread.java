package com.raltetix.rs.service;

final class ServiceTaskThread extends Thread {

	final AgentService service;

	ServiceTaskThread(AgentService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// Runs postUnlock off the caller's thread.
		service.postUnlock();
	}
}
