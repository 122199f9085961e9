package com.raltetix.rs.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * Watches the foreground app and asks the agent service to lock it according to the configured app
 * list.
 */
@SuppressWarnings("deprecation")
public final class ApplicationLock {
	public static boolean lockEnabled = false;
	public static boolean lockActive = false;
	public static String lastPackage = "";
	public static String lockedApp = "";
	public static String foregroundPackage;
	public static String lockTarget = null;
	ActivityManager activityManager;
	String[] appList;
	AppLockThread lockThread;
	public Handler handler = new Handler();
	private final String logTag = "ApplicationLock";
	static long tickCount = 0;
	Context context;
	private Handler lockHandler = new AppLockHandler(this);

	public ApplicationLock(Context context) {
		this.context = context;
		activityManager = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		
		// The shared tick counter restarts with each new instance.
		tickCount = 0;
		AppConfig.excludedPackage = AppUtil.getLauncherPackage();

		lockActive = false;
	}

	public final void setAppList(String[] appList) {
		this.appList = appList;
		for (int i = 0; i < appList.length; i++)
			RemoteLog.info("ApplicationLock", appList[i]);
	}

	/**
	 * Starts at most one watcher thread. AppLockThread sets lockThread back to null on exit, so
	 * the watcher can be restarted.
	 */
	private void ensureWatcher() {
		if (lockThread == null) {
			lockThread = new AppLockThread(this);
			lockThread.start();
		}
	}

	public final void startWatcher() {
		if (lockThread == null) {
			lockThread = new AppLockThread(this);
			lockThread.start();
		}
	}

	/**
	 * Setting lockActive makes the watcher loop exit and blocks further lock requests until it is
	 * cleared.
	 */
	public static void resetLock() {
		lockActive = true;
		tickCount = 0;
	}

	public static void clearLastApp() {
		lastPackage = "";
		lockedApp = "";
	}

	/**
	 * Runs the periodic task every 600 ticks. At roughly 200 ms per tick that is about every two
	 * minutes, and never at tick 0.
	 */
	static void tickPeriodic() {
		if ((tickCount != 0) && (tickCount % 600 == 0))
			AppUtil.runPeriodicTask();
	}

	/**
	 * True when the foreground switches between these two specific packages in either direction.
	 */
	private static boolean isSpecialPair() {
		if ((lastPackage.equals("com.sec.android.app.myfiles"))
				&& (foregroundPackage.equals("com.cooliris.media")))
			return true;
		if ((foregroundPackage.equals("com.sec.android.app.myfiles"))
				&& (lastPackage.equals("com.cooliris.media")))
			return true;
		return false;
	}

	private static void setLockedApp(String lockedApp) {
		ApplicationLock.lockedApp = lockedApp;
	}

	/**
	 * Skips the check while locking is enabled and the foreground is either unchanged or this app
	 * itself.
	 */
	private boolean shouldSkip(String packageName) {
		packageName.equals("com.android.mms");
		return ((foregroundPackage.equals(lastPackage))
				|| (foregroundPackage.equals(context.getPackageName())))
				&& (lockEnabled);
	}

	void checkForeground() {
		try {
			if ((activityManager != null) && (context != null)) {
				// Before API 21 the top task is read directly; later versions use the first
				// running process's first package.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					foregroundPackage = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
				} else {
					foregroundPackage = AppUtil.getRunningProcesses(context).get(0).pkgList[0];
				}

				if (shouldSkip(foregroundPackage)) {
					return;
				}
				lockedApp = "";

				applyLockRules();
			}
			// Logs only transitions, so steady polling does not flood the log.
			if (!lastPackage.equals(foregroundPackage)) {
				RemoteLog.info("ApplicationLock", "o : " + lastPackage + ", t : "
						+ foregroundPackage + ", c : " + context.getPackageName());
			}
			lastPackage = foregroundPackage;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Mode 2 treats the app list as a whitelist; any other mode treats it as a blacklist.
	private void applyLockRules() {
		// A package matches when its name contains a list entry, so entries act as substrings.
		if (AppConfig.lockMode == 2) {
			boolean whitelisted = false;
			for (int i = 0; i < appList.length; i++) {
				if (foregroundPackage.contains(appList[i])) {
					RemoteLog.info(logTag, "WHITE LIST APP DONT_LOCK : " + appList[i]);
					whitelisted = true;
					break;
				}
			}

			if (!whitelisted) {
				// Settings screens, this app and the configured excluded package are never locked
				// in whitelist mode.
				if (!isExemptPackage()) {
					lockTarget = foregroundPackage;
					RemoteLog.info(logTag, "WHITE LIST APP LOCK : " + lockTarget);
					lockApp();
					return;
				}
			}
			return;
		}
		for (int i = 0; i < appList.length; i++) {
			if (foregroundPackage.contains(appList[i])) {
				RemoteLog.info(logTag, "BLACK LIST MODE : " + appList[i]);
				lockTarget = foregroundPackage;
				lockApp();
				break;
			}
		}
	}

	/**
	 * Any package whose name contains "setting" is exempt.
	 */
	private static boolean isExemptPackage() {
		boolean exempt = foregroundPackage.equals(AppConfig.excludedPackage);
		exempt = foregroundPackage.equals(AppUtil.context.getPackageName()) ? true : exempt;
		return foregroundPackage.contains("setting") ? true : exempt;
	}

	/**
	 * Requests a lock only once, because lockActive stays true until it is reset elsewhere. The
	 * flag is set even when starting the service throws.
	 */
	final void lockApp() {
		if ((!lockActive) && (!AppConfig.lockSuppressed)) {
			try {
				Intent intent = new Intent(context, AgentService.class);
				intent.putExtra("type", "applock:" + foregroundPackage);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startService(intent);
				sendLockMessage();
			} catch (Exception e) {
				RemoteLog.error("ApplicationLock", "AgentService catched");
			}
			lockActive = true;
		}
	}

	/**
	 * Sends the lock notice only when a service binding and its channel exist.
	 */
	static void sendLockMessage() {
		RemoteLog.info("ApplicationLock", "sendAppLockMsg");
		if ((ServiceBind.getInstance(null) != null)
				&& (ServiceBind.getInstance(null).agentSender != null))
			ServiceBind.getInstance(null).agentSender.send(231, 180);
	}
}
