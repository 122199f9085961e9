package com.raltetix.rs.ftp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.channel.FtpManager;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.device.OperationRecord;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The session's file transfers, both ways, and their notifications. The file channel
 * (FtpManager) hands it the helper's frames: an offered file is asked for on the confirm screen
 * and then saved in the app's download folder as its data comes in; a requested file of the
 * phone is asked for and then sent (UploadSender, watched by UploadThread). Each transfer shows
 * its progress in a notification; a finished one opens its file when tapped (AgentService
 * "ftpfiledownload" / "ftpfileupload"). When the file channel closes, release stops them all.
 */
public final class DownloadManager {
	private static final String TAG = "DownloadManager";

	private static final String CHANNEL_ID = "filetransfer";
	/** Transfer (and notification) ids start here, clear of the session's own notification. */
	private static final int FIRST_ID = 100;

	/** The progress layout every transfer's notification shows. */
	public static RemoteViews remoteViews;
	public static NotificationManager notificationManager;
	/** Set when the file channel closed: downloads stopped and a finished one is not opened. */
	public static boolean downloadStopped;
	/** Set when the file channel closed: uploads stopped and a finished one is not opened. */
	public static boolean uploadStopped;

	/** No transfer runs outside a session's file channel. */
	private static boolean stopped = true;
	private static Context context;
	private static final HashMap<Integer, DownloadTask> tasks = new HashMap<Integer, DownloadTask>();
	private static int nextId = FIRST_ID;

	/** The file the helper offered last, until its data comes or it is given up. */
	private static String offeredName;
	private static long offeredSize;
	/** The download whose data comes now. */
	private static DownloadTask download;
	/** The phone's file the helper asked for last, until it is sent or given up. */
	private static String requestedPath;

	private DownloadManager() {
	}

	/**
	 * Prepares the transfers of a new session: the notifications, and a new file channel in place
	 * of the last session's.
	 */
	public static void initialize() {
		context = AppUtil.context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.ftp_channel_name), NotificationManager.IMPORTANCE_LOW));
		}
		// The layout is shared with the dump-state overlay: a notification shows the file's name and
		// progress in place of the overlay's message.
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.progress_notification);
		remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.progressftp, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.message, View.GONE);
		// The last session's channel is closed first, as closing it stops the transfers.
		FtpManager ftp = ServiceBind.getInstance(null).ftpChannel;
		ftp.close();
		synchronized (DownloadManager.class) {
			stopped = false;
			downloadStopped = false;
			uploadStopped = false;
		}
		ftp.open(context);
	}

	/**
	 * The file channel closed: every transfer stops, a download's partial file is deleted and the
	 * progress notifications go.
	 */
	public static synchronized void release() {
		RemoteLog.info(TAG, "release");
		stopped = true;
		downloadStopped = true;
		uploadStopped = true;
		offeredName = null;
		requestedPath = null;
		download = null;
		for (DownloadTask task : tasks.values()) {
			task.cancelled = true;
			if (task.download) {
				task.discard();
			}
			cancelNotification(task.id);
		}
		tasks.clear();
	}

	public static synchronized boolean isStopped() {
		return stopped;
	}

	public static synchronized DownloadTask getTask(int id) {
		return tasks.get(id);
	}

	public static synchronized void removeTask(int id) {
		tasks.remove(id);
	}

	/**
	 * The helper offers a file: it is kept, and the user is asked whether to take it.
	 */
	public static synchronized void offer(String name, long size) {
		if (stopped) {
			return;
		}
		offeredName = name;
		offeredSize = size;
		askUser(ApplicationLockActivity.ACTION_PATTERN_1);
	}

	/**
	 * The helper asks for a file of the phone: its path is kept, and the user is asked whether to
	 * give it.
	 */
	public static synchronized void request(String path) {
		if (stopped) {
			return;
		}
		requestedPath = path;
		askUser(ApplicationLockActivity.ACTION_PATTERN_2);
	}

	/**
	 * Shows the confirm screen with the file transfer prompt of the type; its buttons answer the
	 * helper.
	 */
	private static void askUser(int type) {
		ApplicationLockActivity.requestLock(type);
		Intent intent = new Intent(context, AgentService.class);
		intent.putExtra("type", "userconfirm");
		context.startService(intent);
	}

	/**
	 * The next bytes of the offered file: the first ones start its download.
	 */
	public static synchronized void writeData(byte[] data, int length) {
		if (stopped || (download == null && !startDownload())) {
			return;
		}
		DownloadTask task = download;
		try {
			task.output.write(data, 0, length);
		} catch (IOException e) {
			RemoteLog.errorException(TAG, e);
			ServiceBind.getInstance(null).ftpChannel.sendCancel();
			stopDownload(task);
			return;
		}
		task.done += length;
		int progress = task.size > 0 ? (int) Math.min(99, task.done * 100 / task.size) : 0;
		if (progress != task.progress) {
			task.progress = progress;
			showProgress(task, context.getString(R.string.ftp_download_progress, task.name));
		}
	}

	/**
	 * The whole offered file came: it is closed and its notification opens it when tapped.
	 */
	public static synchronized void finishDownload() {
		// A file without data has no DATA frame; END alone starts and ends it.
		if (stopped || (download == null && !startDownload())) {
			return;
		}
		DownloadTask task = download;
		download = null;
		try {
			task.close();
		} catch (IOException e) {
			RemoteLog.errorException(TAG, e);
			stopDownload(task);
			return;
		}
		task.progress = 100;
		RemoteLog.info(TAG, "downloaded " + task.path);
		completeTask(task.id, task.path, task.name);
		OperationRecord.getInstance().recordApp(OperationRecord.ACTION_FILE_UPLOAD, task.name);
		removeTask(task.id);
	}

	/**
	 * Starts saving the offered file under its name in the download folder, with a progress
	 * notification. Data that no offer announced is dropped.
	 */
	private static boolean startDownload() {
		if (offeredName == null) {
			RemoteLog.warn(TAG, "file data without an offer");
			return false;
		}
		String name = offeredName;
		offeredName = null;
		File file = createFile(name);
		DownloadTask task = new DownloadTask(nextId++, file.getName(), file, true, offeredSize);
		try {
			task.output = new FileOutputStream(file);
		} catch (IOException e) {
			RemoteLog.errorException(TAG, e);
			ServiceBind.getInstance(null).ftpChannel.sendCancel();
			return false;
		}
		tasks.put(task.id, task);
		download = task;
		task.notification = buildProgressNotification(android.R.drawable.stat_sys_download);
		showProgress(task, context.getString(R.string.ftp_download_progress, task.name));
		return true;
	}

	/**
	 * A new file in the app's download folder for the helper's file name: only its last part is
	 * used, and a number is added when the name is taken.
	 */
	private static File createFile(String name) {
		File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (folder == null) {
			folder = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
		}
		folder.mkdirs();
		String fileName = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (fileName.length() == 0 || fileName.equals(".") || fileName.equals("..")) {
			fileName = "file";
		}
		int dot = fileName.lastIndexOf('.');
		String base = dot > 0 ? fileName.substring(0, dot) : fileName;
		String extension = dot > 0 ? fileName.substring(dot) : "";
		File file = new File(folder, fileName);
		for (int n = 1; file.exists(); n++) {
			file = new File(folder, base + " (" + n + ")" + extension);
		}
		return file;
	}

	/**
	 * A download that failed or was given up: its file goes and the user is told.
	 */
	private static void stopDownload(DownloadTask task) {
		if (download == task) {
			download = null;
		}
		task.cancelled = true;
		cancelTask(task.id, task.path, task.name);
		OperationRecord.getInstance().recordApp(OperationRecord.ACTION_FILE_CANCEL, task.name);
		removeTask(task.id);
	}

	/**
	 * The helper said yes to the file it asked for: the phone sends it. A file that cannot be read
	 * is refused with CANCEL.
	 */
	public static synchronized void startUpload() {
		if (stopped || requestedPath == null) {
			return;
		}
		File file = new File(requestedPath);
		requestedPath = null;
		if (!file.isFile() || !file.canRead()) {
			RemoteLog.warn(TAG, "cannot read " + file);
			ServiceBind.getInstance(null).ftpChannel.sendCancel();
			return;
		}
		DownloadTask task = new DownloadTask(nextId++, file.getName(), file, false, file.length());
		tasks.put(task.id, task);
		task.notification = buildProgressNotification(android.R.drawable.stat_sys_upload);
		showProgress(task, context.getString(R.string.ftp_upload_progress, task.name));
		new Thread(new UploadSender(task)).start();
		new Thread(new UploadThread(task.id, task.name, task.path, task.notification)).start();
	}

	/**
	 * The helper gave up: the file offered or asked for is forgotten, the download in progress is
	 * deleted and the uploads stop (UploadThread tells the user).
	 */
	public static synchronized void cancelTransfers() {
		offeredName = null;
		requestedPath = null;
		if (download != null) {
			stopDownload(download);
		}
		for (DownloadTask task : tasks.values()) {
			task.cancelled = true;
		}
	}

	/**
	 * A transfer was given up: a download's partial file is deleted, and its notification says it
	 * was cancelled.
	 */
	public static void cancelTask(int id, String path, String name) {
		RemoteLog.info(TAG, "cancelled " + path);
		DownloadTask task = getTask(id);
		if (task != null && task.download) {
			task.discard();
		}
		showNotice(id, android.R.drawable.stat_notify_error, context.getString(R.string.ftp_cancelled), name, null);
	}

	/**
	 * A transfer finished: its notification says so, and tapping it opens the file.
	 */
	public static void completeTask(int id, String path, String name) {
		DownloadTask task = getTask(id);
		boolean isDownload = task != null && task.download;
		Intent intent = new Intent(context, AgentService.class);
		intent.putExtra("type", isDownload ? "ftpfiledownload" : "ftpfileupload");
		intent.putExtra("filefullname", path);
		intent.putExtra("id", id);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		PendingIntent open = PendingIntent.getService(context, id, intent, flags);
		showNotice(id, android.R.drawable.stat_sys_download_done,
				context.getString(isDownload ? R.string.ftp_download_complete : R.string.ftp_upload_complete), name, open);
	}

	public static void cancelNotification(int id) {
		if (notificationManager != null) {
			notificationManager.cancel(id);
		}
	}

	private static Notification.Builder newBuilder() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return new Notification.Builder(context, CHANNEL_ID);
		}
		return new Notification.Builder(context);
	}

	/**
	 * The ongoing notification of a transfer, drawn with remoteViews.
	 */
	private static Notification buildProgressNotification(int icon) {
		return newBuilder().setSmallIcon(icon).setContent(remoteViews).setOngoing(true).setOnlyAlertOnce(true)
				.build();
	}

	private static void showProgress(DownloadTask task, String text) {
		remoteViews.setProgressBar(R.id.progressftp, 100, task.progress, false);
		remoteViews.setTextViewText(R.id.content, text);
		notificationManager.notify(task.id, task.notification);
	}

	/**
	 * Replaces a transfer's progress with a closing notice; the user clears it, or taps it when
	 * it opens the file.
	 */
	private static void showNotice(int id, int icon, String title, String name, PendingIntent intent) {
		if (notificationManager == null) {
			return;
		}
		Notification.Builder builder = newBuilder().setSmallIcon(icon).setContentTitle(title).setContentText(name)
				.setAutoCancel(true);
		if (intent != null) {
			builder.setContentIntent(intent);
		}
		notificationManager.notify(id, builder.build());
	}
}
