package com.raltetix.rs.ftp;

import com.raltetix.rs.channel.FtpManager;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.RemoteLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends the file of an upload task on the file channel: FILE, the data in chunks and END, and
 * keeps the task's progress, which UploadThread shows. It stops when the task is given up or the
 * channel closes; a file that cannot be read or sent is given up with CANCEL.
 */
final class UploadSender implements Runnable {
	private static final String TAG = "UploadSender";

	private final DownloadTask task;

	UploadSender(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		FtpManager ftp = ServiceBind.getInstance(null).ftpChannel;
		InputStream input = null;
		try {
			input = new FileInputStream(task.path);
			if (!ftp.sendFile(task.size, task.name)) {
				throw new IOException("file channel closed");
			}
			byte[] buffer = new byte[FtpManager.CHUNK_SIZE];
			long sent = 0;
			int count;
			while (!task.cancelled && !DownloadManager.isStopped() && (count = input.read(buffer)) > 0) {
				if (!ftp.sendData(buffer, count)) {
					throw new IOException("file channel closed");
				}
				sent += count;
				// 100 is kept for the end, which UploadThread takes as done.
				task.progress = task.size > 0 ? (int) Math.min(99, sent * 100 / task.size) : 0;
			}
			if (!task.cancelled && !DownloadManager.isStopped()) {
				if (!ftp.sendEnd()) {
					throw new IOException("file channel closed");
				}
				task.progress = 100;
			}
		} catch (IOException e) {
			RemoteLog.errorException(TAG, e);
			ftp.sendCancel();
			task.cancelled = true;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
