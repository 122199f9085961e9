package com.raltetix.rs.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.raltetix.app.ClientHolder;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.listener.WorkerAdapter;
import com.raltetix.rs.media.BookingSchedule;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.util.RsupApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Date;

/**
 * Static helpers shared by the screens and services: the app's context, launch checks, network
 * state and messages.
 */
public final class AppUtil {

	/** The application context, set by initialize(). */
	public static Context context;

	/** The screen that runs the update check. */
	public static Activity activity;

	/** The screen of the consultation-window flow in front (StandByActivity). */
	public static Activity currentActivity;

	/**
	 * Takes the application's context, once the Application has been created.
	 */
	public static void initialize() {
		if (RsupApplication.appContext != null) {
			context = RsupApplication.appContext;
		}
	}

	public static String getString(int resId) {
		return context.getString(resId);
	}

	public static void showToast(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A moment (ms since 1970) as local date and time, e.g. "2024-05-01 14:03:09".
	 */
	public static String formatTime(long time) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
				.format(new java.util.Date(time));
	}

	/**
	 * The installed version name, or "" when the package manager does not know this package.
	 */
	public static String getVersionName(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isLargeScreen(Context ctx) {
		int size = ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private static NetworkInfo getActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected();
	}

	/**
	 * True when the active connection is mobile data, which may be charged.
	 */
	public static boolean isMobileNetworkConnected() {
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * True when this build variant is meant for this device: the variant names the model.
	 */
	public static boolean isVariantSupported(Context ctx, String variant) {
		return variant != null && variant.length() > 0
				&& Build.MODEL.toUpperCase().contains(variant.toUpperCase());
	}

	/**
	 * The ".sec" sibling of the app.
	 */
	public static boolean isSecPackage(Context ctx) {
		return ctx.getPackageName().endsWith(".sec");
	}

	public static boolean isPackageInstalled(Context ctx, String packageName) {
		try {
			ctx.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void launchActivity(Context ctx, String packageName, String className) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(new ComponentName(packageName, className));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * Started by another app with a "type" other than the help mode's.
	 */
	public static boolean isTypeLaunch(Activity act) {
		String type = act.getIntent().getStringExtra("type");
		return type != null && !type.equals("help");
	}

	/**
	 * Started for a consultation counter: type "help" with a counter key.
	 */
	public static boolean isHelpModeLaunch(Activity act) {
		return "help".equals(act.getIntent().getStringExtra("type"))
				&& act.getIntent().getStringExtra("counterkey") != null;
	}

	public static boolean isPhoneNumberLaunch(Activity act) {
		return act.getIntent().getStringExtra("phonenumber") != null;
	}

	/**
	 * Started with an access code for a given server, so the agreement screen is skipped.
	 */
	public static boolean isConnCodeLaunch(Activity act) {
		return act.getIntent().getStringExtra("conncode") != null
				&& act.getIntent().getStringExtra("serveraddr") != null;
	}

	/**
	 * Connects to the gateway off the UI thread and then starts the session (ServiceBind.bind).
	 * connNo is the access code; null asks by the mobile number GateConnector holds. serverAddr,
	 * when given, becomes the gateway host; without it the saved settings apply. The worker hears
	 * onPause when the server wants the user's consent first (its signal(true) goes on,
	 * signal(false) stops), onStart once the session is bound and onStateChanged(0, started) at
	 * the end. A failure goes to the handler instead: what 0, obj the error text.
	 */
	public static void connectWeb(final Context ctx, final String serverAddr, final String connNo,
			final WorkerAdapter worker, final Handler handler) {
		Thread thread = new Thread("connectWeb") {
			@Override
			public void run() {
				Context appContext = ctx.getApplicationContext();
				if (serverAddr != null && serverAddr.length() > 0) {
					ServerConfig.primaryHost = serverAddr;
				} else {
					GateConnector.loadSettings();
				}
				try {
					if (connNo == null) {
						GateConnector.getInstance().connect(appContext);
					} else {
						GateConnector.getInstance().connectRemote(appContext, connNo);
					}
				} catch (ConnectionException e) {
					RemoteLog.warnException("AppUtil", e);
					handler.sendMessage(handler.obtainMessage(0, e.getMessage()));
					return;
				}
				if (com.raltetix.app.AppConfig.priorAgreeOption) {
					boolean agreed;
					// The monitor is held until wait() so that the answer cannot come before it.
					synchronized (this) {
						worker.onPause();
						try {
							wait();
							agreed = true;
						} catch (InterruptedException e) {
							agreed = false;
						}
					}
					if (!agreed) {
						worker.onStateChanged(0, false);
						return;
					}
				}
				try {
					ServiceBind.getInstance(appContext).bind(appContext);
				} catch (Exception e) {
					RemoteLog.errorException("AppUtil", e);
					handler.sendMessage(handler.obtainMessage(0, ConnectionException.getErrorMessage(20013)));
					return;
				}
				worker.onStart();
				worker.onStateChanged(0, true);
			}
		};
		worker.setWorkerThread(thread);
		thread.start();
	}

	/**
	 * The channel of the session's notifications (API 26 and later), made on first use; its id.
	 */
	public static String sessionChannel(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel("remote_support", context.getString(R.string.main_action_title),
							NotificationManager.IMPORTANCE_LOW));
		}
		return "remote_support";
	}

	/**
	 * Drops the connection number of the last attempt and a session that is still bound, so that
	 * the next access code starts afresh.
	 */
	public static void resetConnection() {
		GateConnector.getInstance().clearConnNo();
		if (ServiceBind.isBound) {
			ServiceBind.disconnect();
		}
	}

	/**
	 * True when the app's own screens started the connect, so that a declined session goes back to
	 * the main screen; another app or the consultation-window mode gets its answer elsewhere.
	 */
	public static boolean shouldReturnToMain() {
		return !com.raltetix.app.AppConfig.isExternalLaunch && !com.raltetix.app.AppConfig.isHelpMode;
	}

	/**
	 * The address with a trailing "/", so that page paths can be appended to it.
	 */
	public static String resolveAddress(String address) {
		return address.endsWith("/") ? address : address + "/";
	}

	/**
	 * The scheme prefix of the gateway's pages: "https://" when GateConnector.sslEnabled is set,
	 * otherwise "http://".
	 */
	public static String getServerRoot() {
		return GateConnector.sslEnabled ? "https://" : "http://";
	}

	/**
	 * The start of section tag's element ("&lt;TAG&gt;") in a legacy reply, or -1 when it is
	 * absent.
	 */
	public static int findSectionIndex(String reply, String tag) {
		return reply == null ? -1 : reply.indexOf("<" + tag + ">");
	}

	/**
	 * The text of the first "&lt;TAG&gt;text&lt;/TAG&gt;" element at or after from in a legacy
	 * reply, or null when there is none.
	 */
	public static String extractValue(String reply, String tag, int from) {
		if (reply == null) {
			return null;
		}
		String open = "<" + tag + ">";
		int start = reply.indexOf(open, Math.max(from, 0));
		if (start < 0) {
			return null;
		}
		start += open.length();
		int end = reply.indexOf("</" + tag + ">", start);
		return end < 0 ? null : reply.substring(start, end);
	}

	/**
	 * The number of the first "&lt;TAG&gt;n&lt;/TAG&gt;" element of a legacy reply, or 0 when the
	 * element is absent or not a number.
	 */
	public static int extractIntValue(String reply, String tag) {
		String value = extractValue(reply, tag, 0);
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * One "name : value" line of a log dump.
	 */
	public static String formatEntry(String name, Object value) {
		return name + " : " + value + "\n";
	}

	/**
	 * Ends what is left of a session whose reconnect failed: the session hub lets go of it.
	 */
	public static void cleanup(Context ctx) {
		ServiceBind.getInstance(null).disconnect();
	}

	/**
	 * Reconnects the session with the session token ReconnectManager has just set. A failure
	 * marks the reconnect as failed, which its watcher then reports.
	 */
	public static void startReconnect(Context ctx) {
		try {
			GateConnector.getInstance().reconnect(ctx);
		} catch (ConnectionException e) {
			RemoteLog.errorException("AppUtil", e);
			ReconnectManager.reconnectState = ReconnectManager.STATE_FAILED;
		}
	}

	/**
	 * The phone's own number, or null when the phone does not tell it.
	 */
	public static String getPhoneNumber(Context ctx) {
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * Whether this device can send its screen as video (the "vdo" screen channel), which needs
	 * MediaProjection (Android 5.0).
	 */
	public static boolean isAllowed(Context ctx) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * The clockwise rotation in degrees that the photo's EXIF orientation asks for, 0 when it has
	 * none or cannot be read.
	 */
	public static int getExifRotation(Uri uri) {
		try {
			int orientation = new ExifInterface(uri.getPath()).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The active connection goes through a VPN.
	 */
	public static boolean isVpnActive(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_VPN;
	}

	/**
	 * A proxy is set for the app's HTTP connections.
	 */
	public static boolean isProxyActive(Context ctx) {
		String host = System.getProperty("http.proxyHost");
		return host != null && host.length() > 0;
	}

	/**
	 * Some app holds device administrator rights.
	 */
	public static boolean isDeviceAdmin(Context ctx) {
		DevicePolicyManager dpm = (DevicePolicyManager) ctx.getSystemService(Context.DEVICE_POLICY_SERVICE);
		List<ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
		return admins != null && !admins.isEmpty();
	}

	/**
	 * The device looks like an emulator.
	 */
	public static boolean isEmulator(Context ctx) {
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
				|| Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
				|| "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
	}

	/**
	 * An "su" binary is on one of the usual paths.
	 */
	public static boolean isRooted(Context ctx) {
		String[] paths = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
				"/vendor/bin/su", "/su/bin/su" };
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This app is a debuggable build.
	 */
	public static boolean isDebuggable(Context ctx) {
		return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * USB debugging (adb) is switched on.
	 */
	public static boolean isUsbDebugging(Context ctx) {
		return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
	}

	/**
	 * Mock locations are allowed in the developer settings.
	 */
	public static boolean isMockLocation(Context ctx) {
		return "1".equals(Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ALLOW_MOCK_LOCATION));
	}

	/**
	 * The app carries the screen engine itself: its own libpsrn, so no engine app is needed.
	 */
	public static boolean hasBuiltInEngine(Context ctx) {
		return new File(ctx.getApplicationInfo().nativeLibraryDir, "libpsrn.so").exists();
	}

	/**
	 * The gateway host of the settings (prefs "setting", "address").
	 */
	public static String getServerAddress(Context ctx) {
		return ctx.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("address", ServerConfig.primaryHost);
	}

	/**
	 * The settings name the built-in gateway host.
	 */
	public static boolean isDefaultServer(Context ctx) {
		return getServerAddress(ctx).equals(ServerConfig.DEFAULT_HOST);
	}

	/**
	 * Registers the stand-by screen's handlers: the wait handler shows (0) and hides (1) its
	 * progress while a window call runs; the event handler takes the error text of a call made
	 * without a handler.
	 */
	public static void setHandlers(Context ctx, Handler waitHandler, Handler eventHandler) {
		WindowGateway.setHandlers(waitHandler, eventHandler);
	}

	public static void releaseHandlers(Context ctx) {
		WindowGateway.releaseHandlers();
	}

	/**
	 * Stops the window call still running, if any; its result is no longer reported.
	 */
	public static void stopWaiting() {
		WindowGateway.stopWaiting();
	}

	/**
	 * Hides the progress of the registered wait handler (setHandlers).
	 */
	public static void dismissProgress() {
		WindowGateway.dismissProgress();
	}

	/**
	 * Loads the consultation windows (GateConnector.getWindows) of the room key.
	 */
	public static void requestWindowList(Context ctx, WorkerAdapter worker, Handler handler, String roomKey) {
		WindowGateway.requestWindowList(ctx, worker, handler, roomKey);
	}

	/**
	 * Fetches the request URLs of the window at index.
	 */
	public static void checkWindow(Context ctx, WorkerAdapter worker, Handler handler, String windowKey, int index) {
		WindowGateway.checkWindow(ctx, worker, handler, windowKey, index);
	}

	/**
	 * Fetches the queue state and booking times of the window at index.
	 */
	public static void joinWindow(Context ctx, WorkerAdapter worker, Handler handler, String windowKey, int index) {
		WindowGateway.joinWindow(ctx, worker, handler, windowKey, index);
	}

	/**
	 * Queues a support request at the window.
	 */
	public static void sendRequest(Context ctx, WorkerAdapter worker, Handler handler, BookingSchedule window,
			String phone, String content) {
		WindowGateway.sendRequest(ctx, worker, handler, window, phone, content);
	}

	/**
	 * Books a time at the window (date and hours as the window's booking list gives them) and
	 * uploads the attached files.
	 */
	public static void requestReservation(Context ctx, WorkerAdapter worker, Handler handler, BookingSchedule window,
			String phone, String content, String date, String startHour, String startMinute, String endHour,
			String endMinute, ArrayList<File> files) {
		WindowGateway.requestReservation(ctx, worker, handler, window, phone, content, date, startHour,
				startMinute, endHour, endMinute, files);
	}

	/**
	 * Asks whether a consultant took the support request; success brings the access code
	 * (GateConnector.getConnNo).
	 */
	public static void checkReservation(Context ctx, WorkerAdapter worker, Handler handler, String url) {
		WindowGateway.checkReservation(ctx, worker, handler, url);
	}

	/**
	 * Cancels the queued support request.
	 */
	public static void cancelReservation(Context ctx, WorkerAdapter worker, Handler handler, String url) {
		WindowGateway.cancelReservation(ctx, worker, handler, url);
	}

	/**
	 * Tells the gateway the user rejected the session of the support request.
	 */
	public static void requestClose(Context ctx, WorkerAdapter worker, Handler handler, String url) {
		WindowGateway.requestClose(ctx, worker, handler, url);
	}

	/**
	 * Stops the window call still running and lets go of a session that is bound.
	 */
	public static void stopRemote() {
		WindowGateway.stopWaiting();
		if (ServiceBind.isBound) {
			ServiceBind.getInstance(null).disconnect();
		}
	}

	/**
	 * Readies SupportService for the session just connected: it needs the app context, and a new
	 * session id is made only while none is set.
	 */
	public static void prepareSupport(Context ctx) {
		if (context == null) {
			context = ctx.getApplicationContext();
		}
		SupportService.sessionId = null;
	}

	/**
	 * The folder for camera pictures (the public Pictures folder), ending in "/".
	 */
	public static String getPicturePath() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	/**
	 * The size in bytes of the file at the uri's path, 0 when there is none.
	 */
	public static long getFileSize(Uri uri) {
		return new File(uri.getPath()).length();
	}

	/**
	 * Takes the context of the component that runs the session now (SupportService), and the
	 * application's context.
	 */
	public static void init(Context ctx) {
		context = ctx;
	}

	/**
	 * The component ends: its context is no longer used; the application's context takes its
	 * place.
	 */
	public static void release(Context ctx) {
		if (context == ctx) {
			initialize();
		}
	}

	public static Resources getAppResources() {
		return context.getResources();
	}

	public static String getAppPackageName() {
		return context.getPackageName();
	}

	/**
	 * The id of a support session: its start time as local date and time, e.g. "20240501140309".
	 */
	public static String createSessionId(long startTime) {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(startTime));
	}

	/**
	 * Whether this device is a PPC (a pocket PC model).
	 */
	public static boolean isPPC() {
		return Build.MODEL.toUpperCase(Locale.US).contains("PPC");
	}

	/**
	 * A device whose home screen is the simple launcher given as AppConfig.homePackage.
	 */
	public static boolean isHomeDevice(Context ctx) {
		String home = com.raltetix.app.AppConfig.homePackage;
		return home != null && home.length() > 0 && isPackageInstalled(ctx, home);
	}

	/**
	 * A simple-phone model (Doro).
	 */
	public static boolean isHomeModel(Context ctx) {
		return Build.MODEL.toLowerCase(Locale.US).contains("doro");
	}

	/**
	 * A device made by the simple-phone maker (Doro).
	 */
	public static boolean isHomeVendor(Context ctx) {
		return Build.MANUFACTURER.toLowerCase(Locale.US).contains("doro");
	}

	/**
	 * A device that cannot make phone calls, so the helper is reached by chat.
	 */
	public static boolean isChatDevice(Context ctx) {
		return !ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/**
	 * A tablet model (smallest width 600dp or more), on which the session opens with the chat.
	 */
	public static boolean isChatModel(Context ctx) {
		return ctx.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/**
	 * Whether an outside client listens to the session's state (ClientHolder).
	 */
	public static boolean isCallbackEnabled(Context ctx) {
		return ClientHolder.getListener() != null;
	}

	/**
	 * The reconnect has ended without success: no reconnect runs any more.
	 */
	public static void resetState() {
		ReconnectManager.isRunningReconnect = false;
	}

	/**
	 * Whether this app holds the permission.
	 */
	public static boolean checkPermission(String permission, Context ctx) {
		return ctx.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Closes the notification panel (needs EXPAND_STATUS_BAR); the status bar service is hidden,
	 * so it is reached by reflection, and a refusal is only logged.
	 */
	public static void collapseStatusBar() {
		try {
			Object statusBar = context.getSystemService("statusbar");
			java.lang.reflect.Method collapse = statusBar.getClass().getMethod(
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? "collapsePanels" : "collapse");
			collapse.invoke(statusBar);
		} catch (Exception e) {
			RemoteLog.warn("AppUtil", "collapseStatusBar : " + e);
		}
	}

	/**
	 * Density-independent pixels to whole pixels, rounded to nearest.
	 */
	public static int dpToPx(Context ctx, float dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The package of the default home screen (launcher), or "" when none is set.
	 */
	public static String getLauncherPackage() {
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		android.content.pm.ResolveInfo info = context.getPackageManager().resolveActivity(home,
				PackageManager.MATCH_DEFAULT_ONLY);
		return (info == null || info.activityInfo == null) ? "" : info.activityInfo.packageName;
	}

	/**
	 * The running app processes this app may see (RunningAppProcessInfo), foreground first.
	 */
	public static List<android.app.ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context ctx) {
		android.app.ActivityManager am = (android.app.ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		List<android.app.ActivityManager.RunningAppProcessInfo> result = new ArrayList<android.app.ActivityManager.RunningAppProcessInfo>();
		if (processes != null) {
			for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					result.add(0, info);
				} else {
					result.add(info);
				}
			}
		}
		return result;
	}

	/**
	 * The activity of this app in front (the top of its running task), or null when none of its
	 * screens is shown.
	 */
	public static ComponentName getRunningActivity(Context ctx) {
		android.app.ActivityManager am = (android.app.ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<android.app.ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return null;
		}
		ComponentName top = tasks.get(0).topActivity;
		return top != null && top.getPackageName().equals(ctx.getPackageName()) ? top : null;
	}

	/**
	 * Whether the second permission app (com.raltetix.rsperm.aa.second) may be used: it holds its
	 * privileges only when it is signed with this device's platform key.
	 */
	public static boolean isSecondaryAllowed(Context ctx) {
		return ctx.getPackageManager().checkSignatures("android", "com.raltetix.rsperm.aa.second")
				== PackageManager.SIGNATURE_MATCH;
	}

	/**
	 * The app lock watcher's periodic task (about every two minutes): takes the home screen
	 * package again, since the user may have chosen another launcher.
	 */
	public static void runPeriodicTask() {
		com.raltetix.app.AppConfig.excludedPackage = getLauncherPackage();
	}

	/**
	 * A message that must be seen even when the screen that raised it closes at once: a long
	 * toast.
	 */
	public static void showAlert(Context ctx, String message) {
		Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
	}

	public static void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context ctx, String message) {
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Doro phones take pictures with their own camera app (com.doro.camera).
	 */
	public static boolean useAlternateCamera() {
		return context.getPackageManager().getLaunchIntentForPackage("com.doro.camera") != null;
	}

	/**
	 * A Ybox device: it has the Ybox settings screen, which replaces the system settings.
	 */
	public static boolean isYboxDevice() {
		Intent settings = new Intent("com.prylos.ybox.apps.common.settings.SETTINGS");
		return !context.getPackageManager().queryIntentActivities(settings, 0).isEmpty();
	}

	/**
	 * The digits of text, in order; "+82 10-1234" gives "82101234".
	 */
	public static String extractDigits(String text) {
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			if (Character.isDigit(text.charAt(i))) {
				digits.append(text.charAt(i));
			}
		}
		return digits.toString();
	}

	/**
	 * The SIM or the network is Korean, so phone numbers are shown in the domestic format.
	 */
	public static boolean isKoreanDevice(Activity act) {
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		return "kr".equalsIgnoreCase(tm.getSimCountryIso()) || "kr".equalsIgnoreCase(tm.getNetworkCountryIso());
	}

	/**
	 * The device draws its signal with five bars (the platform's config_inflateSignalStrength).
	 */
	public static boolean isFiveLevelSignalDevice(Activity act) {
		int id = Resources.getSystem().getIdentifier("config_inflateSignalStrength", "bool", "android");
		return id != 0 && Resources.getSystem().getBoolean(id);
	}

	/**
	 * The platform's signal levels go past "great", so a fifth level can be reported.
	 */
	public static boolean isFiveLevelSignalSupported() {
		try {
			return android.telephony.SignalStrength.class.getField("NUM_SIGNAL_STRENGTH_BINS").getInt(null) > 5;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The device's build in one line: maker, model, Android version and build id.
	 */
	public static String getDeviceDetails(Activity act) {
		return Build.MANUFACTURER + " " + Build.MODEL + "\n  , Android " + Build.VERSION.RELEASE
				+ "\n  , " + Build.DISPLAY;
	}
}
