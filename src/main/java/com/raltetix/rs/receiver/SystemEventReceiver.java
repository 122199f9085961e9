package com.raltetix.rs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.raltetix.rs.device.OperationRecord;

/**
 * Reports system events to the helper during a session: an app installed or removed goes to the
 * operation record, and after a locale change the floating panel's texts are shown again.
 */
public class SystemEventReceiver extends BroadcastReceiver {

	private static boolean enabled = true;

	Handler handler = new LocaleHandler(this);

	static void setEnabledFlag(boolean flag) {
		enabled = flag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
			// The new texts are loaded once the configuration change has gone through.
			new Handler(Looper.getMainLooper()).postDelayed(new DelayedSendTask(this), 1000);
		} else {
			new IntentThread(this, context, intent).start();
		}
	}

	/**
	 * A package added or removed (not replaced) is recorded with its name.
	 */
	static void handleIntent(Context context, Intent intent) {
		if (!enabled || intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			return;
		}
		String packageName = intent.getData().getSchemeSpecificPart();
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			new CommandThread(null, OperationRecord.ACTION_APP_INSTALL, packageName).start();
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			new CommandThread(null, OperationRecord.ACTION_APP_DEL, packageName).start();
		}
	}
}
