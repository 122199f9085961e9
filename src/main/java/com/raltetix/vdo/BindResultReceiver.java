/*
 * Handles the broadcast that reports whether screen projection was granted, after
 * requestProjection registers this receiver. On a matching action it unregisters itself, stores
 * the outcome in the manager's bound flag, and then either starts capture on a new thread or sends
 * a notice through the agent sender.
 */
package com.raltetix.vdo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.RemoteLog;

final class BindResultReceiver extends BroadcastReceiver {
	final VdoManager manager;
	BindResultReceiver(VdoManager manager) {
		this.manager = manager;
	}
	
	@Override
    public final void onReceive(Context context, Intent intent) {
        if(!VdoManager.ACTION_BIND_RESULT.equals(intent.getAction())) {
            return;
        }
        // A missing extra defaults to the failure value, so an intent without a result takes the
        // failure branch.
        int bindResult = intent.getIntExtra(VdoManager.EXTRA_BIND_RESULT, VdoManager.BIND_RESULT_FAIL);
        RemoteLog.info(manager.tag, "vdo bindResult : " + bindResult);

        // Unregistering before acting means each registration handles just one result.
        manager.unregisterBindReceiver();
        if(bindResult == VdoManager.BIND_RESULT_OK) {
            manager.bound = true;
            // onReceive runs on the main thread, so encoder and virtual display setup in
            // startCapture is moved to its own thread.
            new StartCaptureThread(this).start();
        } else {
            manager.bound = false;
            ServiceBind.getInstance(null).agentSender.send(231, 121);
        }
    }
}
