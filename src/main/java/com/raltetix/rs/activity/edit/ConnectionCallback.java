/*
 * Turns worker events into activity updates. onStart and onPause post ConnectingViewRunnable and
 * DialogRunnable to the UI thread, and onStateChanged reports the final result. The activity field
 * is shared with those runnables and with the dialog listeners, which reach the activity through
 * it.
 */
package com.raltetix.rs.activity.edit;

import android.raltetix.rs.service.RemoteService;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.listener.WorkerAdapter;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.util.AppUtil;

final class ConnectionCallback extends WorkerAdapter {

    private ConnectionCallback(AutoConnActivity activity) {
	super();
	this.activity = activity;
    }

    ConnectionCallback(AutoConnActivity activity, byte unused) {
	this(activity);
    }

    private static AutoConnActivity getActivity(
	    ConnectionCallback callback) {
	return callback.activity;
    }

    @Override
    public final void onStateChanged(int state, boolean isSuccess) {
		// Both calls run for every result, before the branch. Only isSuccess is read, and state is
		// ignored. Success sends 18 in alternate mode and 12 otherwise.
		activity.sendConnectStatus(true);
		activity.showInfoMessage();
		if (isSuccess)
		{
			if (AppConfig.isAlternateMode)
			{
				RemoteService.notifyStateChange(18);
			}
			else
			{
				RemoteService.notifyStateChange(12);
			}
		} else {
			if (AppConfig.isAlternateMode) {
				RemoteService.notifyStateAndReset(22);
			} else {
				// A failure in normal mode may return to the main screen first. The reset with 25
				// and the reject post follow either way.
				if (AppUtil.shouldReturnToMain()) {
					activity.goToMainActivity();
				}
	      
				RemoteService.notifyStateAndReset(25);
				GateConnector.getInstance().postRejectUrl();
			}
		}
	}

	@Override
	public final void onStart() {
		activity.runOnUiThread(new ConnectingViewRunnable(this));
	}

	@Override
	public final void onPause() {
		activity.runOnUiThread(new DialogRunnable(this));
	}

	final AutoConnActivity activity;
}
