/*
 * Runs the manager's startCapture with header sending enabled, off the broadcast receiver's
 * thread.
 */
package com.raltetix.vdo;

final class StartCaptureThread extends Thread {
	final BindResultReceiver receiver;
    StartCaptureThread(BindResultReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
    public final void run() {
        receiver.manager.startCapture(true);
    }
}
