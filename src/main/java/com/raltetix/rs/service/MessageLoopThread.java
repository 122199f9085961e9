package com.raltetix.rs.service;

import android.os.Looper;

final class MessageLoopThread extends Thread {

	final AgentService service;

	MessageLoopThread(AgentService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// Prepares a looper on this thread, then loop keeps the thread alive indefinitely.
		Looper.prepare();
		service.ftpHandler.sendEmptyMessage(0);
		Looper.loop();
	}
}
