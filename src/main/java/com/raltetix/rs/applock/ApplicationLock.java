package com.raltetix.rs.applock;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the foreground-tracking state shared by the polling threads; most fields are static, so a
 * stop() on one instance also clears what the threads of any other instance read.
 */
public final class ApplicationLock {
	public static boolean enabled = false;
	public static String lastPackage = "";
	public static String pendingPackage = "";
	public static String foregroundPackage;
	public static boolean stopRequested = false;
	private final String tag = "ApplicationLock";
	/**
	 * Counted up by TickTask every 200 ms; at 600 ticks that is 600 × 0.2 s = 120 s between
	 * periodic checks.
	 */
	static long tickCount = 0L;
	public Handler handler;
	Context context;
	boolean wasLocked;
	ArrayList listeners;
	private Thread tickThread;
	private Thread foregroundThread;
	private final int tickIntervalMs = 200;
	private final int pollIntervalMs = 10;
	String[] lockedPackages;
	ActivityManager activityManager;

	private ApplicationLock(Context context) {
		this.handler = new Handler();
		this.listeners = new ArrayList();
		this.wasLocked = false;
		this.context = context;
		this.activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Reset here and in stop() so the first periodic check comes a full 600 ticks after start,
		// never on tick 0.
		tickCount = 0L;
		AppConfig.homePackage = AppUtil.getLauncherPackage();
		// Must be cleared before startThreads(), or both loops would exit at once after an earlier
		// stop().
		stopRequested = false;
	}

	private void startThreads() {
		// The null checks keep repeated calls from starting a second copy of either loop while one
		// is still held.
		if (this.foregroundThread == null) {
			this.foregroundThread = new Thread(new ForegroundChecker(this));
			this.foregroundThread.start();
		}

		if (this.tickThread == null) {
			this.tickThread = new Thread(new TickTask(this));
			this.tickThread.start();
		}
	}

	/**
	 * Setting the flag is what ends both loops; interrupt only cuts short a sleep in progress.
	 */
	public final void stop() {
		stopRequested = true;
		tickCount = 0L;

		if (this.foregroundThread != null) {
			this.foregroundThread.interrupt();
			this.foregroundThread = null;
		}

		if (this.tickThread != null) {
			this.tickThread.interrupt();
			this.tickThread = null;
		}

		// Cleared so the first package seen after a restart counts as a change and gets evaluated
		// again.
		lastPackage = "";
		pendingPackage = "";
	}

	private void setLockedPackages(String[] packages) {
		this.lockedPackages = packages;
	}

	private static void resetPackages() {
		lastPackage = "";
		pendingPackage = "";
	}

	/**
	 * Same 600-tick rule as TickTask: skipped at zero, then run on 600, 1200 and so on.
	 */
	private static void refreshOnTick() {
		if (tickCount != 0L && tickCount % 600L == 0L) {
			AppUtil.runPeriodicTask();
		}

	}

	private static void setPendingPackage(String pkg) {
		pendingPackage = pkg;
	}

	private boolean isCurrentApp(String packageName) {
		packageName.equals("com.android.mms");
		return foregroundPackage.equals(lastPackage)
				|| foregroundPackage.equals(this.context.getPackageName());
	}

	/**
	 * Detects the current foreground package and updates the lock state when it changes.
	 */
	void checkForeground() {
		try {

			if (this.activityManager != null && this.context != null) {
				// From Lollipop on, the first entry of the running process list is used, then
				// refined by the processes of foreground importance.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					List processList = this.activityManager
							.getRunningAppProcesses();
					foregroundPackage = ((ActivityManager.RunningAppProcessInfo) processList
							.get(0)).pkgList[0];
					int foregroundCount = 0;
					boolean useFallback = false;

					Iterator iterator = processList.iterator();

					while (iterator.hasNext()) {
						ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
						if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							++foregroundCount;
							// With more than one foreground process the choice is ambiguous, so
							// the first entry's package is kept.
							if (foregroundCount > 1) {
								useFallback = true;
								break;
							}
						}
					}

					// with a single foreground process, prefer one that differs from the last package
					if (!useFallback) {
						// Takes the first foreground process whose package differs from
						// lastPackage; if all match, the last one seen is kept.
						iterator = processList.iterator();

						while (iterator.hasNext()) {
							ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
							if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
								ApplicationLock.foregroundPackage = runningAppProcessInfo.pkgList[0];
								if (!lastPackage.equals(ApplicationLock.foregroundPackage)) {
									break;
								}
							}
						}
					}
				} else {
					// Before Lollipop, the top task's top activity names the foreground package.
					ComponentName topActivity = this.activityManager
							.getRunningTasks(1).get(0).topActivity;
					foregroundPackage = topActivity.getPackageName();
				}

				foregroundPackage.equals("com.android.mms");
				boolean skipLockCheck = foregroundPackage.equals(lastPackage)
						|| foregroundPackage.equals(this.context
						.getPackageName());
				// An unchanged package, or this app itself, leaves the lock state and lastPackage
				// as they are.
				if (skipLockCheck) {
					return;
				}
				pendingPackage = "";
				boolean isLocked;
				// Mode 2 treats lockedPackages as an allow list: anything absent is locked unless
				// it is the launcher, this app or a package containing "setting". Any other mode
				// treats the list as a block list.
				if (AppConfig.lockMode == 2) {
					isLocked = true;
					String[] allowedPackages = this.lockedPackages;

					for (String allowedPackage : allowedPackages) {
						if (allowedPackage.equals(foregroundPackage)) {
							isLocked = false;
							break;
						}
					}

					if (isLocked) {
						isLocked = isSelfOrSettings();
						isLocked = !isLocked;
					}
				} else {
					isLocked = false;
					String[] packages = this.lockedPackages;

					for (String lockedPackage : packages) {
						if (lockedPackage.equals(foregroundPackage)) {
							isLocked = true;
							break;
						}
					}
				}

				String previousPackage = lastPackage;
				String currentPackage = foregroundPackage;
				Iterator listenerIterator = this.listeners.iterator();

				while (listenerIterator.hasNext()) {
					Object listener = listenerIterator.next();
				}

				// A locked-to-unlocked transition is detected here by comparing with the result of
				// the previous change.
				if (this.wasLocked && !isLocked) {
					previousPackage = lastPackage;
					listenerIterator = this.listeners.iterator();

					while (listenerIterator.hasNext()) {
						Object listener = listenerIterator.next();
					}
				}

				lastPackage = foregroundPackage;
				this.wasLocked = isLocked;
			}

			lastPackage.equals(foregroundPackage);
			lastPackage = foregroundPackage;
		} catch (Exception e) {
			RemoteLog.error("ApplicationLock", Log.getStackTraceString(e));
		}

	}

	/**
	 * Same rule as the decision in checkForeground, for an arbitrary package name.
	 */
	private boolean isPackageLocked(int lockMode, String packageName) {
		boolean isLocked = false;
		if (lockMode == 2) {
			String[] packages = this.lockedPackages;
			int count = packages.length;

			int index;
			for (index = 0; index < count; ++index) {
				String allowedPackage = packages[index];
				if (allowedPackage.equals(packageName)) {
					return isLocked;
				}
			}

			isLocked = isSelfOrSettings();
			isLocked = !isLocked;
		} else {
			String[] packages = this.lockedPackages;
			int count = packages.length;

			for (int index = 0; index < count; ++index) {
				String pattern = packages[index];
				if (pattern.equals(packageName)) {
					isLocked = true;
					break;
				}
			}
		}

		return isLocked;
	}

	/**
	 * Reads foregroundPackage, not an argument, so it is only meaningful right after that field is
	 * set.
	 */
	private static boolean isSelfOrSettings() {
		boolean isSelf = false;
		boolean isLauncher = foregroundPackage.equals(AppConfig.homePackage);
		isSelf = isLauncher;
		isSelf = isLauncher;
		if (!foregroundPackage.equals(AppUtil.context.getPackageName())) {
			isSelf = isLauncher;
			if (!foregroundPackage.contains("setting")) {
				return isSelf;
			}
		}

		isSelf = true;
		return isSelf;
	}

	/**
	 * Duplicates are ignored, so a listener is held at most once.
	 */
	private void addListener(LockListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}

	}

	private void dispatchLockEvent() {
		Iterator iterator = this.listeners.iterator();

		while (iterator.hasNext()) {
			Object listener = iterator.next();
		}

	}

	private void dispatchUnlockEvent() {
		Iterator iterator = this.listeners.iterator();

		while (iterator.hasNext()) {
			Object listener = iterator.next();
		}

	}
}
