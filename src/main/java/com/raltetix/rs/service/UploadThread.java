package com.raltetix.rs.service;

import android.os.Looper;

/**
 * Posts the "open the sent file" request (AgentService type "ftpfileupload") to the service's
 * upload handler from its own looper thread, as the download's MessageLoopThread does.
 */
final class UploadThread extends Thread {

	final AgentService service;

	UploadThread(AgentService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		Looper.prepare();
		service.uploadHandler.sendEmptyMessage(0);
		Looper.loop();
	}
}
