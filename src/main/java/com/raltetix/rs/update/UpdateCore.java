package com.raltetix.rs.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.listener.CodeListener;
import com.raltetix.rs.receiver.InstallReceiver;
import com.raltetix.rs.util.RemoteLog;

/**
 * The self-update. Asks the update server (path "update" on the gateway host of the settings)
 * for the newest packages, compares them with the installed ones, downloads the newer ones
 * (DownloadThread) and hands them to the package installer (ExitThread). Codes go to the listener
 * on the UI thread: -1 error, 1 optional update, 2 nothing to do, 5 forced update, 11 engine,
 * 12 other (UI) package, 3 failed install step.
 */
final class UpdateCore implements UpdateController {

	private static final String TAG = "Update";
	private static final String PATH_UPDATE = "/update";
	private static final String ACTION_INSTALL_STATUS = "com.raltetix.rs.update.INSTALL_STATUS";
	private static final int TIMEOUT = 10000;

	private static UpdateCore instance;
	private static volatile boolean stopped;

	UpdateItem[] items = new UpdateItem[0];
	boolean notifyListener;
	boolean engineFound;
	int updatedCount;
	Activity activity;

	private Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private UpdateItemSet itemSet = new UpdateItemSet();
	private CodeListener target;
	private boolean finished;
	private boolean receiverRegistered;
	private volatile CountDownLatch installLatch;
	/** On packageContext while the update runs: PACKAGE_ADDED no longer reaches manifest receivers. */
	private final BroadcastReceiver packageReceiver = new InstallReceiver();
	private Context packageContext;

	/** Hands every code to the caller's listener on the UI thread. */
	final CodeListener listener = new CodeListener() {
		@Override
		public void onCode(final int code) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (target != null) {
						target.onCode(code);
					}
				}
			});
		}
	};

	/** Opens the installer's confirmation screen for a committed package. */
	private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
			RemoteLog.info(TAG, "install status : " + status);
			Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			if (status == PackageInstaller.STATUS_PENDING_USER_ACTION && confirm != null) {
				confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(confirm);
			}
			if (installLatch != null) {
				installLatch.countDown();
			}
		}
	};

	private UpdateCore(Activity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	static synchronized UpdateController getInstance(Activity activity) {
		if (instance == null) {
			instance = new UpdateCore(activity);
		}
		instance.activity = activity;
		instance.context = activity.getApplicationContext();
		return instance;
	}

	@Override
	public void start(Activity activity, CodeListener listener) {
		this.activity = activity;
		setListener(listener);
		notifyListener = true;
		checkUpdate();
	}

	@Override
	public void setListener(CodeListener listener) {
		target = listener;
	}

	@Override
	public void checkUpdate() {
		finished = false;
		stopped = false;
		if (packageContext != context) {
			IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			added.addDataScheme("package");
			context.registerReceiver(packageReceiver, added);
			packageContext = context;
		}
		new UpdateStartThread(this).start();
	}

	/** Runs on UpdateStartThread: asks the server and reports what is to be done. */
	void runUpdate() {
		int code;
		try {
			code = readItems(query(getUpdateUrl())) ? resultCode() : -1;
		} catch (Exception e) {
			RemoteLog.errorException(TAG, e);
			code = -1;
		}
		finished = true;
		RemoteLog.info(TAG, "update check : " + code);
		listener.onCode(code);
	}

	private String getUpdateUrl() {
		SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String host = prefs.getString("address", ServerConfig.primaryHost);
		return (prefs.getBoolean("ssl", true) ? "https://" : "http://") + host + PATH_UPDATE;
	}

	/** POSTs the app's package name; returns the reply, or null when the server fails. */
	private String query(String url) throws IOException {
		String body = "packagename=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				RemoteLog.error(TAG, url + " : " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			copy(in, buffer);
			in.close();
			return buffer.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Reads {DownDefaultAddress, info: {Name, OS, ...}, items: [item]}, the fields UpdateServerInfo
	 * and UpdateItem read, and marks the items that are installed already.
	 */
	private boolean readItems(String reply) throws Exception {
		if (reply == null || reply.length() == 0) {
			return false;
		}
		JSONObject root = new JSONObject(reply);
		JSONObject data = root.getJSONObject("info");
		JSONArray files = root.getJSONArray("items");
		List list = new ArrayList();
		UpdateItem[] read = new UpdateItem[files.length()];
		for (int i = 0; i < read.length; i++) {
			read[i] = new UpdateItem(files.getJSONObject(i));
			read[i].exists = PackageChecker.isInstalledVersion(context, read[i].packageName, read[i].versionCode);
			list.add(read[i]);
		}
		UpdateItemSet set = new UpdateItemSet();
		set.setData(new UpdateServerInfo(root, data), list);
		itemSet = set;
		items = read;
		return true;
	}

	/** Own package: 5 (RunNeed) or 1; else engine 11; else another package 12; else 2. */
	private int resultCode() {
		int code = 2;
		for (UpdateItem item : items) {
			if (item.exists) {
				continue;
			}
			if (item.packageName.equals(context.getPackageName())) {
				return item.runNeed ? 5 : 1;
			}
			if (isEngine(item.packageName)) {
				code = 11;
			} else if (code == 2) {
				code = 12;
			}
		}
		return code;
	}

	private static boolean isEngine(String pkg) {
		return pkg.contains("com.raltetix.rsperm") || pkg.contains("com.raltetix.engine");
	}

	/** The install button: opens the market page if the server names one, else downloads. */
	@Override
	public void attach(Activity activity) {
		this.activity = activity;
		String uri = itemSet.getInstallUri();
		if (uri.length() > 0) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
			activity.finish();
			return;
		}
		if (!hasUpdate()) {
			listener.onCode(2);
			return;
		}
		stopped = false;
		updatedCount = 0;
		new DownloadThread(this, context).start();
	}

	String getDownloadUrl(String downUrl) {
		if (downUrl.startsWith("http://") || downUrl.startsWith("https://")) {
			return downUrl;
		}
		UpdateServerInfo info = itemSet.getServerInfo();
		return (info == null ? "" : info.downloadAddress) + downUrl;
	}

	String getLocalPath(int index) {
		return new File(context.getFilesDir(), "installfile" + index + ".apk").getAbsolutePath();
	}

	/** Saves url to path; false (and no file) on any failure. */
	static boolean downloadFile(String url, String path) {
		File file = new File(path);
		File part = new File(path + ".part");
		file.delete();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				RemoteLog.error(TAG, url + " : " + conn.getResponseCode());
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				copy(in, out);
			} finally {
				in.close();
				out.close();
			}
			return !stopped && part.renameTo(file);
		} catch (IOException e) {
			RemoteLog.errorException(TAG, e);
			return false;
		} finally {
			part.delete();
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Lets the installer read the file. */
	static void prepareDownloadedFile(String path) {
		new File(path).setReadable(true, false);
	}

	/** A downloaded engine replaces the built-in one: its install is checked from now on. */
	static void onEngineDownloaded() {
		AppConfig.checkEngineInstall = true;
	}

	/** After the downloads: installs them all (ExitThread), or reports -1 if one is missing. */
	void startInstall(Context context) {
		for (UpdateItem item : items) {
			item.downloaded = item.exists || new File(item.localPath).isFile();
			if (!item.downloaded) {
				RemoteLog.error(TAG, "download failed : " + item.packageName);
				listener.onCode(-1);
				return;
			}
		}
		new ExitThread(this, context).start();
	}

	/** Commits the file to a PackageInstaller session and waits until the installer answers. */
	void installPackage(String path) throws IOException, InterruptedException {
		registerReceiver();
		PackageInstaller installer = context.getPackageManager().getPackageInstaller();
		int id = installer.createSession(new PackageInstaller.SessionParams(
				PackageInstaller.SessionParams.MODE_FULL_INSTALL));
		PackageInstaller.Session session = installer.openSession(id);
		try {
			InputStream in = new FileInputStream(path);
			OutputStream out = session.openWrite("package", 0, -1);
			try {
				copy(in, out);
				session.fsync(out);
			} finally {
				in.close();
				out.close();
			}
			Intent status = new Intent(ACTION_INSTALL_STATUS).setPackage(context.getPackageName());
			int flags = PendingIntent.FLAG_UPDATE_CURRENT
					| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
			PendingIntent pending = PendingIntent.getBroadcast(context, id, status, flags);
			installLatch = new CountDownLatch(1);
			session.commit(pending.getIntentSender());
		} finally {
			session.close();
		}
		installLatch.await(TIMEOUT, TimeUnit.MILLISECONDS);
	}

	private synchronized void registerReceiver() {
		if (receiverRegistered) {
			return;
		}
		IntentFilter filter = new IntentFilter(ACTION_INSTALL_STATUS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(installReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(installReceiver, filter);
		}
		receiverRegistered = true;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	@Override
	public boolean isInstalled(String pkg) {
		for (UpdateItem item : items) {
			if (item.packageName.equals(pkg)) {
				return item.exists;
			}
		}
		return false;
	}

	@Override
	public boolean hasUpdate() {
		for (UpdateItem item : items) {
			if (!item.exists) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public UpdateItemSet getItemSet() {
		return itemSet;
	}

	@Override
	public UpdateItem[] getItems() {
		return items;
	}

	@Override
	public void showMessage(final Activity activity, final String title, final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	/** A download that is running is thrown away, and package installs are no longer heard. */
	@Override
	public void stop() {
		stopped = true;
		if (packageContext != null) {
			packageContext.unregisterReceiver(packageReceiver);
			packageContext = null;
		}
	}

	/** stop(), and forgets the result of the check. */
	@Override
	public void cancel() {
		stop();
		items = new UpdateItem[0];
		itemSet = new UpdateItemSet();
	}

	/** cancel(), and deletes the downloaded files. */
	@Override
	public void finish() {
		for (int i = 0; i < items.length; i++) {
			new File(getLocalPath(i)).delete();
		}
		cancel();
		finished = true;
	}
}
