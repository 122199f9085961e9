package com.raltetix.rs.ftp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.RemoteLog;

import java.io.File;
import java.util.Locale;

/**
 * Opens a file of the phone in the app the system has for its type (a VIEW intent). The file goes
 * as a content URI of FileShareProvider, which that app alone is allowed to read.
 */
public final class FileOpener {
	private static final String TAG = "FileOpener";

	private FileOpener() {
	}

	public static void openFile(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(FileShareProvider.getUri(context, file), getMimeType(file.getName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			RemoteLog.warn(TAG, "no app opens " + file);
			Toast.makeText(context, R.string.ftp_no_viewer, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The MIME type for the file name's extension, or any type when it is not known.
	 */
	static String getMimeType(String name) {
		int dot = name.lastIndexOf('.');
		String type = null;
		if (dot >= 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
		}
		return type != null ? type : "*/*";
	}
}
