/*
 * Runs one capture session's send loop on its own thread. It sends the stream header, optionally
 * also the update header, then sets the manager's running flag and drains encoder output until
 * stopCapture clears that flag.
 */
package com.raltetix.vdo;

import android.util.Log;

import com.raltetix.rs.util.RemoteLog;

final class SendFrameThread extends Thread {
	final VdoManager manager;
	private final boolean sendVdoHeader;
	SendFrameThread(VdoManager manager, boolean sendVdoHeader) {
		this.manager = manager;
		this.sendVdoHeader = sendVdoHeader;
	}

	@Override
    public final void run() {
        try {
            manager.sendStreamInfo();
            if(sendVdoHeader) {
            	manager.sendStreamInfoUpdate();
            }
            
        	// running is set only after the headers go out, and the loop ends only when it turns
        	// false; a false return from pumpFrame does not stop it.
        	manager.running = true;
            RemoteLog.info(manager.tag, "sendFrame start");
            while (manager.running) {
        		manager.pumpFrame();
            }
            
            RemoteLog.info(manager.tag, "sendFrame stop");
        } catch (Exception e) {
        	RemoteLog.error(manager.tag, Log.getStackTraceString(e));
            // Any exception in header sending or draining ends the loop and tears down the capture
            // components.
            manager.stopCapture();
        }
    }
}
