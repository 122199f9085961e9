package com.raltetix.rs.ftp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app a file is opened with read it (FileOpener): content://PACKAGE.files/PATH stands
 * for the phone's file at PATH. The provider is not exported, so only an app that was granted
 * one of its URIs reads that file, and nothing can be written through it.
 */
public final class FileShareProvider extends ContentProvider {

	/**
	 * The content URI of a file of the phone.
	 */
	static Uri getUri(Context context, File file) {
		return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".files")
				.path(file.getAbsolutePath()).build();
	}

	@Override
	public final boolean onCreate() {
		return true;
	}

	@Override
	public final String getType(Uri uri) {
		return FileOpener.getMimeType(uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment());
	}

	@Override
	public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (!"r".equals(mode)) {
			throw new FileNotFoundException("read only: " + uri);
		}
		return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	/**
	 * The file's name and size, which viewers show.
	 */
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		File file = new File(uri.getPath());
		MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
		cursor.addRow(new Object[] { file.getName(), file.length() });
		return cursor;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}
}
