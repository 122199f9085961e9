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

/**
 * Loads every external video path and its thumbnail off the UI thread, marks the previously
 * selected paths, then binds the grid adapter on the UI thread.
 */
final class VideoLoadTask extends AsyncTask
{
	final VideoSelectActivity activity;
	int selectedIndex = 0;
	int checkedCount = 0;

	private VideoLoadTask(VideoSelectActivity paramVideoSelectActivity)
	{
		this.activity = paramVideoSelectActivity;
	}

	/**
	 * The byte argument is ignored; it only gives the private constructor a package-visible entry
	 * point.
	 */
	VideoLoadTask(VideoSelectActivity paramVideoSelectActivity, byte paramByte)
	{
		this(paramVideoSelectActivity);
	}

	/**
	 * Same work as doInBackground, kept as a private copy; any change to the query or marking
	 * logic should go into both.
	 */
	private Integer loadVideos() {
		String[] arrayOfString = new String[2];
		arrayOfString[0] = "_data";
		arrayOfString[1] = "_id";
		this.activity.videoList = new ArrayList();
		this.activity.itemMap = new HashMap();
		Cursor localCursor = this.activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOfString, null, null, "datetaken ASC");
		int i = localCursor.getColumnIndex("_data");
		int j = localCursor.getColumnIndex("_id");
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		localOptions.inSampleSize = 1;
		SparseBooleanArray localSparseBooleanArray = new SparseBooleanArray();
		int k = 0;
		for (k = 0; k < localCursor.getCount(); k++) {
			localCursor.moveToPosition(k);
			String str = localCursor.getString(i);
			this.activity.videoList.add(str);
			// Kind 3 and inSampleSize 1 ask for the thumbnail without extra downsampling; a
			// missing thumbnail stores null for that row.
			Bitmap localBitmap = MediaStore.Video.Thumbnails.getThumbnail(this.activity.resolver, localCursor.getInt(j), 3, localOptions);
			// Map keys are cursor positions, so they line up with indexes in videoList and with
			// adapter positions.
			this.activity.itemMap.put(k, localBitmap);
			// The static selectedVideos list is the fallback when no selection was handed in; it
			// must not be null, or the inner loop throws.
			if (this.activity.selectedPaths == null)
				this.activity.selectedPaths = VideoSelectActivity.selectedVideos;
			for (int m = 0; m < this.activity.selectedPaths.size(); m++)
				if (str.equals(this.activity.selectedPaths.get(m))) {
					localSparseBooleanArray.put(k, true);
					// When several paths match, the last matching row wins, so the grid scrolls to
					// the latest one in date order.
					this.selectedIndex = k;
					break;
				}
			Log.d(this.activity.tag, "Array path => " + (String)this.activity.videoList.get(k));
		}
		this.activity.adapter = new VideoThumbnailAdapter(this.activity, this.activity, this.activity.videoList, localSparseBooleanArray);

		return null;
	}

	/**
	 * Duplicate of onPostExecute, kept private.
	 */
	private void showResult(Integer paramInteger)
	{
		super.onPostExecute(paramInteger);
		this.activity.gridView.setAdapter(this.activity.adapter);
		this.activity.gridView.setSelection(this.selectedIndex);
		if ((this.activity.selectedPaths == null) || (this.activity.selectedPaths.size() == 0))
		{
			this.activity.countText.setText("0");
			this.activity.detailButton.setEnabled(false);
		}
		else
		{
			this.activity.countText.setText("" + this.activity.selectedPaths.size());
			this.activity.detailButton.setEnabled(true);
		}
		this.activity.selectedPaths = null;
		this.activity.setProgressVisible(false);
	}

	@Override
	protected final Object doInBackground(Object[] paramArrayOfObject)
	{
		String[] arrayOfString = new String[2];
		arrayOfString[0] = "_data";
		arrayOfString[1] = "_id";
		this.activity.videoList = new ArrayList();
		this.activity.itemMap = new HashMap();
		// Rows are ordered oldest first by date taken; this order defines every index used by the
		// adapter and the check states.
		Cursor localCursor = this.activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOfString, null, null, "datetaken ASC");
		int i = localCursor.getColumnIndex("_data");
		int j = localCursor.getColumnIndex("_id");
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		// Sample size 1 requests full-size thumbnails, so memory grows with the number of videos.
		localOptions.inSampleSize = 1;
		SparseBooleanArray localSparseBooleanArray = new SparseBooleanArray();

		// Cursor positions 0..count-1 become list indexes; an empty cursor gives an empty grid
		// with no checks.
		for (int m = 0; m < localCursor.getCount(); m++) {
			localCursor.moveToPosition(m);
			String str = localCursor.getString(i);
			this.activity.videoList.add(str);

			Bitmap localBitmap = MediaStore.Video.Thumbnails.getThumbnail(this.activity.resolver, localCursor.getInt(j), 3, localOptions);
			this.activity.itemMap.put(m, localBitmap);
			if (this.activity.selectedPaths == null)
				this.activity.selectedPaths = VideoSelectActivity.selectedVideos;
			for (int k = 0; k < this.activity.selectedPaths.size(); k++)
				if (str.equals(this.activity.selectedPaths.get(k))) {
					localSparseBooleanArray.put(m, true);
					this.selectedIndex = m;
					break;
				}
			Log.d(this.activity.tag, "Array path => " + (String)this.activity.videoList.get(m));
		}
		this.checkedCount = localSparseBooleanArray.size();
		this.activity.adapter = new VideoThumbnailAdapter(this.activity, this.activity, this.activity.videoList, localSparseBooleanArray);

		return null;
	}

	@Override
	protected final void onPostExecute(Object paramObject)
	{
		Integer localInteger = (Integer)paramObject;
		super.onPostExecute(localInteger);
		this.activity.gridView.setAdapter(this.activity.adapter);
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
		// Clearing the field makes the next load fall back to the static selectedVideos list.
		this.activity.selectedPaths = null;
		this.activity.setProgressVisible(false);
	}
}
