package com.raltetix.rs.service;

import android.os.Looper;

final class SendMessageThread extends Thread {

	final AgentService service;

	private final int what;

	SendMessageThread(AgentService service, int what) {
		this.service = service;
		this.what = what;
	}

	@Override
	public final void run() {
		// Looper.prepare must run before loop so this thread owns a queue; loop blocks until quit.
		Looper.prepare();
		service.settingsHandler.sendEmptyMessage(what);
		Looper.loop();
	}
}
