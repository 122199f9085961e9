/*
 * Handles an unlock request entirely in onCreate and then always finishes. When
 * AppConfig.screenLocked is false it only opens ChattingActivity. Otherwise it checks that the
 * ServiceBind instance, its agentSender and the network are all available. If any is missing it
 * shows the network-failure alert; if all are there it starts ScreenUnlockThread, which sends the
 * unlock message and updates the shared state.
 */
package com.raltetix.rs.activity.lock;

import android.content.Intent;
import android.os.Bundle;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * 화면 잠금 해제 처리 화면
 * 
 */
public class ScreenUnlockFunction extends RCAbstractActivity {
	/** Log 표시 tag */
	
	private final String TAG = "ScreenUnlockFunction";

	ScreenUnlockFunction activity = null;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		if (AppConfig.screenLocked == false) {
			RemoteLog.info(TAG, "move user");
			Intent intent = new Intent(ScreenUnlockFunction.this, ChattingActivity.class);
			startActivity(intent);
		} else {
			RemoteLog.info(TAG, "startScreenUnlockProcess");
			
			if (!isConnected()) {
				AppUtil.showAlert(ScreenUnlockFunction.this, getString(R.string.err_failnetwork));
			} else {
				// The thread keeps this activity and later calls getString and getHelper on it,
				// even though finish() below has already run.
				ScreenUnlockThread thread = new ScreenUnlockThread(this);
				thread.start();
			}	/* endif */
		}
		// Runs on every path: after the redirect, after the alert and after the thread starts.
		finish();
	}

	/**
	 * 서버와의 연결 상태를 확인한다.
	 * 
	 * @return 연결되어 있으면 true
	 */
	private static boolean isConnected() {
		// All three conditions must hold, and a missing ServiceBind instance stops the check
		// before agentSender is read.
		boolean result = false;
		
		if ((ServiceBind.getInstance(null) != null) && (ServiceBind.getInstance(null).agentSender != null)) {
			if (AppUtil.isNetworkAvailable()) {
				result = true;
			}	/* endif */
		}	/* endif */
		
		return result;
	}
	

	/**
	 * 화면 잠금 해제 처리를 시작한다.<br>
	 * 
	 */
	private void startScreenUnlockProcess() {
		RemoteLog.info(TAG, "startScreenUnlockProcess");
		
		boolean isconnected = false;
		if ((ServiceBind.getInstance(null) != null) && (ServiceBind.getInstance(null).agentSender != null) && AppUtil.isNetworkAvailable()) {
			isconnected = true;
		}	/* endif */
		
		if (isconnected == false) {
			AppUtil.showAlert(ScreenUnlockFunction.this, getString(R.string.err_failnetwork));
		} else {
			ScreenUnlockThread thread = new ScreenUnlockThread(this);
			thread.start();
		}	/* endif */
	}


//----------------------------------------------------------------------- Common Function - END
	
}
