/*
 * Loads the device's videos for VideoSelectActivity. AsyncTask runs doInBackground off the UI
 * thread, where it queries the media store oldest first, fills videoList and itemMap by row index,
 * and marks rows whose path matches a selected path. onPostExecute then runs on the UI thread,
 * attaches the new adapter to the grid, scrolls to the last matched row, and sets the count and
 * the detail button.
 */
package com.raltetix.rs.activity.edit;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.HashMap;

final class VideoLoadTask extends AsyncTask
{
	final VideoSelectActivity activity;
	/**
	 * Row of the last path that matched a selected path. It stays 0 when nothing matches, so the
	 * grid then opens at the first row.
	 */
	int selectedIndex = 0;
	/**
	 * Number of checked rows; doInBackground sets it at its end and onPostExecute reads it.
	 */
	int checkedCount = 0;

	private VideoLoadTask(VideoSelectActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The byte argument is never read; this package-visible constructor just forwards to the
	 * private one.
	 */
	VideoLoadTask(VideoSelectActivity activity, byte unused)
	{
		this(activity);
	}

	private Integer loadVideos() {
		String[] projection = new String[2];
		projection[0] = "_data";
		projection[1] = "_id";
		this.activity.videoList = new ArrayList();
		this.activity.itemMap = new HashMap();
		Cursor cursor = this.activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken ASC");
		int i = cursor.getColumnIndex("_data");
		int j = cursor.getColumnIndex("_id");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		SparseBooleanArray checkedStates = new SparseBooleanArray();
		int k = 0;
		for (k = 0; k < cursor.getCount(); k++) {
			cursor.moveToPosition(k);
			String path = cursor.getString(i);
			this.activity.videoList.add(path);
			// MICRO_KIND and inSampleSize 1 ask for the thumbnail without extra downsampling; a
			// missing thumbnail stores null for that row.
			Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(this.activity.resolver, cursor.getInt(j), MediaStore.Video.Thumbnails.MICRO_KIND, options);
			this.activity.itemMap.put(k, thumbnail);
			if (this.activity.selectedPaths == null)
				this.activity.selectedPaths = VideoSelectActivity.selectedVideos;
			for (int m = 0; m < this.activity.selectedPaths.size(); m++)
				if (path.equals(this.activity.selectedPaths.get(m))) {
					checkedStates.put(k, true);
					this.selectedIndex = k;
					break;
				}
			Log.d(this.activity.tag, "Array path => " + (String)this.activity.videoList.get(k));
		}
		this.checkedCount = checkedStates.size();
		this.activity.adapter = new VideoThumbnailAdapter(this.activity, this.activity, this.activity.videoList, checkedStates);

		return null;
	}

	private void showResult(Integer result)
	{
		super.onPostExecute(result);
		this.activity.gridView.setAdapter(this.activity.adapter);
		this.activity.gridView.setSelection(this.selectedIndex);
		if (this.checkedCount == 0)
		{
			this.activity.countText.setText("0");
			this.activity.detailButton.setEnabled(false);
		}
		else
		{
			this.activity.countText.setText("" + this.checkedCount);
			this.activity.detailButton.setEnabled(true);
		}
		this.activity.selectedPaths = null;
		this.activity.setProgressVisible(false);
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		String[] projection = new String[2];
		projection[0] = "_data";
		projection[1] = "_id";
		// New collections replace the activity's old ones, so each run starts from empty lists.
		this.activity.videoList = new ArrayList();
		this.activity.itemMap = new HashMap();
		// managedQuery ties the cursor to the activity. Rows come sorted by date taken, oldest
		// first, and row index m is the key shared by paths, thumbnails and checked states.
		Cursor cursor = this.activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken ASC");
		int i = cursor.getColumnIndex("_data");
		int j = cursor.getColumnIndex("_id");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		SparseBooleanArray checkedStates = new SparseBooleanArray();

		for (int m = 0; m < cursor.getCount(); m++) {
			cursor.moveToPosition(m);
			String path = cursor.getString(i);
			this.activity.videoList.add(path);

			// The thumbnail is looked up by the row's _id and stored under m, which is the
			// position getView reads.
			Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(this.activity.resolver, cursor.getInt(j), MediaStore.Video.Thumbnails.MICRO_KIND, options);
			this.activity.itemMap.put(m, thumbnail);
			// When selectedPaths is null it falls back to the static selectedVideos. onPostExecute
			// resets it to null, so a later load uses selectedVideos unless the activity sets
			// selectedPaths again.
			if (this.activity.selectedPaths == null)
				this.activity.selectedPaths = VideoSelectActivity.selectedVideos;
			// The inner loop stops at the first match for a row. Rows are scanned in order, so
			// selectedIndex ends at the highest matched row: matches at rows 2 and 5 give
			// selectedIndex 5 and two checked states.
			for (int k = 0; k < this.activity.selectedPaths.size(); k++)
				if (path.equals(this.activity.selectedPaths.get(k))) {
					checkedStates.put(m, true);
					this.selectedIndex = m;
					break;
				}
			Log.d(this.activity.tag, "Array path => " + (String)this.activity.videoList.get(m));
		}
		// size counts only the entries put as true, since nothing here puts false.
		this.checkedCount = checkedStates.size();
		// The adapter is built here but handed to the grid only in onPostExecute.
		this.activity.adapter = new VideoThumbnailAdapter(this.activity, this.activity, this.activity.videoList, checkedStates);

		return null;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		// The cast holds because doInBackground returns null.
		super.onPostExecute((Integer)result);
		this.activity.gridView.setAdapter(this.activity.adapter);
		// Scrolls so the last previously selected video is in view.
		this.activity.gridView.setSelection(this.selectedIndex);
		// The count shows how many saved paths matched a row on the device, which equals the
		// number of checked rows.
		if (this.checkedCount == 0)
		{
			this.activity.countText.setText("0");
			this.activity.detailButton.setEnabled(false);
		}
		else
		{
			this.activity.countText.setText("" + this.checkedCount);
			this.activity.detailButton.setEnabled(true);
		}
		// Clearing this makes the next load fall back to the static selectedVideos.
		this.activity.selectedPaths = null;
		this.activity.setProgressVisible(false);
	}
}
