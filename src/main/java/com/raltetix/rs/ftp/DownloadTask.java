package com.raltetix.rs.ftp;

import android.app.Notification;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One file transfer, either way: the phone's file, how far the transfer got and whether it was
 * given up. Its id is also the id of its notification.
 */
public final class DownloadTask {
	final int id;
	/** The file name shown to the user and the helper. */
	final String name;
	/** The file on the phone: where a download is saved, or what an upload reads. */
	final String path;
	/** True for a file from the helper to the phone. */
	final boolean download;
	/** The file's size in bytes; 0 when the helper did not tell it. */
	final long size;

	/** Percent done, 0 to 100; 100 once the whole file went. */
	public volatile int progress;
	/** Set when the transfer was given up. */
	public volatile boolean cancelled;

	/** Bytes written so far (downloads). */
	long done;
	/** The file a download is written to; null once closed. */
	OutputStream output;
	/** The progress notification, shown with DownloadManager.remoteViews. */
	Notification notification;

	DownloadTask(int id, String name, File file, boolean download, long size) {
		this.id = id;
		this.name = name;
		this.path = file.getAbsolutePath();
		this.download = download;
		this.size = size;
	}

	/**
	 * Closes the file of a download.
	 */
	final void close() throws IOException {
		OutputStream stream = output;
		output = null;
		if (stream != null) {
			stream.close();
		}
	}

	/**
	 * Closes a download's file and deletes what was written of it.
	 */
	final void discard() {
		try {
			close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		new File(path).delete();
	}
}
