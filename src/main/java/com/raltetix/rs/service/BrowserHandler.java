package com.raltetix.rs.service;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.util.RemoteLog;

/**
 * Opens the browser on the URL the service was given; BrowserLooperThread posts to it.
 */
final class BrowserHandler extends Handler {

	final AgentService service;

	BrowserHandler(AgentService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		RemoteLog.info("AgentService", "browserHandler");
		// A failure to open a browser is only logged, as in BrowserRunnable.
		try {
			service.openBrowser();
		} catch (Exception e) {
			RemoteLog.error("AgentService", "Browser can not find");
		}
	}
}
