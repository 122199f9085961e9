package com.raltetix.rs.service;

import android.os.Looper;

/**
 * Posts the "open the main settings page" request to the service's handler from its own looper
 * thread, as the other command threads do.
 */
final class MainSettingThread extends Thread {

	final AgentService service;

	MainSettingThread(AgentService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		Looper.prepare();
		service.mainSettingHandler.sendEmptyMessage(0);
		Looper.loop();
	}
}
