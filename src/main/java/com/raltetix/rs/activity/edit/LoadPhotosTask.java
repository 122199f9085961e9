/*
 * Loads every image in external media storage, oldest first by date taken, into the activity's
 * path list and thumbnail map, then builds the grid adapter with the rows whose paths are in the
 * saved selection. doInBackground does the querying off the UI thread and leaves its results in
 * the activity's fields; onPostExecute then attaches the adapter, scrolls to the last selected row
 * and updates the count and detail button. selectedList is filled from the static selectedImages
 * at the first row if it is null, and cleared when loading ends.
 */
package com.raltetix.rs.activity.edit;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadPhotosTask extends AsyncTask
{
	/**
	 * Index of the last row whose path matched the selection; it stays 0 when nothing matched, so
	 * the grid then starts at the top.
	 */
	int selectedPosition = 0;

	final MultiPhotoSelectActivity activity;

	private LoadPhotosTask(MultiPhotoSelectActivity a)
	{
		super();
		this.activity = a;
	}

	LoadPhotosTask(MultiPhotoSelectActivity a, byte unused)
	{
		this(a);
	}

	private Integer loadPhotos()
	{
		String[] projection = new String[3];
		projection[0] = MediaStore.Images.ImageColumns.DATA;
		projection[1] = MediaStore.Images.ImageColumns._ID;
		projection[2] = MediaStore.Images.ImageColumns.DATE_TAKEN;
		this.activity.imageList = new ArrayList();
		this.activity.imageMap = new HashMap();
		Cursor cursor = this.activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken ASC");
		int i = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
		ArrayList selectedPositions = new ArrayList();
		for (int k = 0;; ++k)
		{
			if (k >= cursor.getCount())
			{
				this.activity.adapter = new PhotoGridAdapter(this.activity, this.activity, selectedPositions);
				return null;
			}
			cursor.moveToPosition(k);
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			this.activity.imageList.add(path);
			// When no thumbnail row exists, imageMap has no entry for k and the grid falls back to
			// the file path.
			Cursor thumbCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(this.activity.resolver, cursor.getInt(i), MediaStore.Images.Thumbnails.MICRO_KIND, null);
			thumbCursor.moveToNext();
			if (thumbCursor.getCount() > 0)
			{
				long l = thumbCursor.getLong(0);
				Uri thumbUri = ContentUris.withAppendedId(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, l);
				this.activity.imageMap.put(Integer.valueOf(k), thumbUri);
			}
			if (this.activity.selectedList == null)
				this.activity.selectedList = MultiPhotoSelectActivity.selectedImages;
			for (int m = 0; m < this.activity.selectedList.size(); ++m)
			{
				if (!path.equals(this.activity.selectedList.get(m)))
					continue;
				selectedPositions.add(Integer.valueOf(k));
				this.selectedPosition = k;
				break;
			}
			Log.d(this.activity.tag, "Array path => " + this.activity.imageList.get(k));
			thumbCursor.close();
		}
	}
	
	private void applyResult(Integer result)
	{
		super.onPostExecute(result);
		this.activity.gridView.setAdapter(this.activity.adapter);
		this.activity.gridView.setSelection(this.selectedPosition);
		if (this.activity.adapter.selectedPositions.size() == 0)
		{
			this.activity.countText.setText("0");
			this.activity.detailButton.setEnabled(false);
		}
		else
		{
			this.activity.countText.setText(this.activity.adapter.selectedPositions.size()+"");
			this.activity.detailButton.setEnabled(true);
		}
		this.activity.selectedList = null;
		this.activity.setProgressVisible(false);
	}
    /**
     * Runs on the AsyncTask worker thread; it returns null because its findings go into the
     * activity's imageList, imageMap and adapter fields.
     */
    @Override
    protected final Object doInBackground(Object... params)
    {
		String[] projection = new String[3];
		projection[0] = MediaStore.Images.ImageColumns.DATA;
		projection[1] = MediaStore.Images.ImageColumns._ID;
		projection[2] = MediaStore.Images.ImageColumns.DATE_TAKEN;
		// Fresh collections on every run mean rows from an earlier load never remain; cursor row k
		// becomes index k of imageList.
		this.activity.imageList = new ArrayList();
		this.activity.imageMap = new HashMap();
		// Sorted by datetaken ascending, so grid position 0 is the oldest photo.
		Cursor cursor = this.activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken ASC");
		int i = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
		ArrayList selectedPositions = new ArrayList();
		for (int k = 0;; ++k)
		{
			// The adapter is built only after the last row, with the positions gathered on the
			// way; an empty cursor gives it an empty list.
			if (k >= cursor.getCount())
			{
				this.activity.adapter = new PhotoGridAdapter(this.activity, this.activity, selectedPositions);
				return null;
			}
			cursor.moveToPosition(k);
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			this.activity.imageList.add(path);
			// The thumbnail lookup uses this row's _ID, read through the column index found before
			// the loop.
			Cursor thumbCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(this.activity.resolver, cursor.getInt(i), MediaStore.Images.Thumbnails.MICRO_KIND, null);
			// moveToNext places the thumbnail cursor on its first row before getLong(0) is read.
			thumbCursor.moveToNext();
			if (thumbCursor.getCount() > 0)
			{
				long l = thumbCursor.getLong(0);
				Uri thumbUri = ContentUris.withAppendedId(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, l);
				this.activity.imageMap.put(Integer.valueOf(k), thumbUri);
			}
			// Because of the null check, selectedList is taken from the static selectedImages on
			// the first row and reused for the rest.
			if (this.activity.selectedList == null)
				this.activity.selectedList = MultiPhotoSelectActivity.selectedImages;
			// Each row is compared with the saved paths until one matches; for example, if rows 2
			// and 7 match, selectedPositions becomes [2, 7] and selectedPosition ends at 7.
			for (int m = 0; m < this.activity.selectedList.size(); ++m)
			{
				if (!path.equals(this.activity.selectedList.get(m)))
					continue;
				selectedPositions.add(Integer.valueOf(k));
				this.selectedPosition = k;
				break;
			}
			Log.d(this.activity.tag, "Array path => " + this.activity.imageList.get(k));
			// Each thumbnail cursor is closed per row, while the main cursor is left to the
			// activity that managedQuery ties it to.
			thumbCursor.close();
		}
    }

    @Override
    protected final void onPostExecute(Object result)
    {
		// The count shown and the button state come from the adapter's positions, so a saved path
		// that matches no row is not counted.
		super.onPostExecute((Integer)result);
		this.activity.gridView.setAdapter(this.activity.adapter);
		// Scrolls to the last matched row, or to 0 when nothing matched.
		this.activity.gridView.setSelection(this.selectedPosition);
		if (this.activity.adapter.selectedPositions.size() == 0)
		{
			this.activity.countText.setText("0");
			this.activity.detailButton.setEnabled(false);
		}
		else
		{
			this.activity.countText.setText(this.activity.adapter.selectedPositions.size()+"");
			this.activity.detailButton.setEnabled(true);
		}
		// Clearing selectedList makes the next load fall back to selectedImages again.
		this.activity.selectedList = null;
		this.activity.setProgressVisible(false);
    }
}
