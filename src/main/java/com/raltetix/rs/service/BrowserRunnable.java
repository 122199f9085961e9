package com.raltetix.rs.service;

import com.raltetix.rs.util.RemoteLog;

final class BrowserRunnable implements Runnable {

	final AgentService service;

	BrowserRunnable(AgentService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// Any failure to open a browser is only logged, never rethrown.
		try {
			service.openBrowser();
		} catch (Exception e) {
			RemoteLog.error("AgentService", "Browser can not find");
		}
	}
}
