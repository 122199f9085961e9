package com.raltetix.rs.activity.edit;

import android.os.Bundle;

import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.confirm.ConfirmDialogs;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.RemoteLog;

/**
 * Entry screen for an unlock request that arrives through the client connection (state 1000 of
 * RemoteMessageHandler): it arms the unlock prompt and opens it, as AgentService does for its
 * "screenlock" command, then finishes without showing anything.
 */
public class RemoteScreenLockDialogActivity extends RCAbstractActivity {

	private final String TAG = "RemoteScreenLockDialogActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RemoteLog.info(TAG, "onCreate");
		AgentService.userActionActive = true;
		ConfirmDialogs.startScreenUnlockDialog(this);
		finish();
	}
}
