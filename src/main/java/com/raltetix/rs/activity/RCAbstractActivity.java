package com.raltetix.rs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.raltetix.rs.helper.HandlerMessageSender;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * Base of the screens without the shared title bar: a log tag, device info in the log and the way
 * to the home launcher.
 */
public abstract class RCAbstractActivity extends Activity {

	protected String tag = "";

	private final HandlerMessageSender helper = new HandlerMessageSender();

	protected void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (tag == null || tag.length() == 0) {
			tag = getClass().getSimpleName();
		}
		super.onCreate(savedInstanceState);
		AppUtil.initialize();
	}

	protected void logDeviceInfo() {
		RemoteLog.info(tag, "model : " + Build.MODEL + ", sdk : " + Build.VERSION.SDK_INT);
	}

	/**
	 * Runs callbacks on this screen's main thread, now or after a delay.
	 */
	public HandlerMessageSender getHelper() {
		return helper;
	}

	/**
	 * Opens the home launcher, the same intent AgentService uses.
	 */
	public void goHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}
}
