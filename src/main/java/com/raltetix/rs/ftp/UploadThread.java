package com.raltetix.rs.ftp;

import android.app.Notification;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.device.OperationRecord;
import com.raltetix.rs.util.RemoteLog;

/**
 * Polls an upload task every 1.5 s and mirrors its progress into the notification until it is
 * cancelled, completes or disappears.
 */
public final class UploadThread implements Runnable {
	private int taskId;
	private String fileName;
	private String filePath;
	private int progress;
	private Notification notification;
	private DownloadTask task;
	private final String tag = "UploadThread";
	
	private UploadThread(int taskId, String fileName, String filePath) {
		init(taskId, fileName, filePath, null);
	}

	public UploadThread(int taskId, String fileName, String filePath,
			Notification notification) {
		init(taskId, fileName, filePath, notification);
	}

	/**
	 * Clears the fields after deregistering, so this instance must not be run again.
	 */
	private void finish() {
		DownloadManager.removeTask(taskId);
		taskId = 0;
		fileName = null;
		filePath = null;
		notification = null;
	}

	private void init(int taskId, String fileName, String filePath,
			Notification notification) {
		this.taskId = taskId;
		this.fileName = fileName;
		this.filePath = filePath;
		this.notification = notification;
	}

	public final void run() {
		try {
			while (!DownloadManager.isStopped()) {
				Thread.sleep(1500L);
				task = DownloadManager.getTask(taskId);
				// A missing task means another party already removed it, so the loop ends without
				// a cancel or complete call.
				if (task == null) {
					break;
				}
				progress = task.progress;
				if (task.cancelled) {
					RemoteLog.info("UploadThread", "RsFTP UploadThread cancel thread inside : " + fileName);
					DownloadManager.cancelTask(taskId, filePath, fileName);
					OperationRecord.getInstance().recordApp(OperationRecord.ACTION_FILE_CANCEL, fileName);
					break;
				}
				// Completion is checked after cancel, so a cancelled task is never reported as
				// complete.
				if (progress >= 100) {
					RemoteLog.info("UploadThread", "RsFTP UploadThread end thread inside : " + fileName);
					DownloadManager.completeTask(taskId, filePath, fileName);
					break;
				}
				DownloadManager.remoteViews.setProgressBar(R.id.progressftp, 100,
						progress, false);
				DownloadManager.remoteViews.setTextViewText(R.id.content, "Upload : "
						+ fileName);
				DownloadManager.notificationManager.notify(taskId, notification);
			}
			// Records the transfer only when the manager is still running and the task was neither
			// cancelled nor gone.
			if ((!DownloadManager.isStopped()) && task != null && (!task.cancelled)) {
				OperationRecord.getInstance().recordApp(OperationRecord.ACTION_FILE_DOWNLOAD, fileName);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
