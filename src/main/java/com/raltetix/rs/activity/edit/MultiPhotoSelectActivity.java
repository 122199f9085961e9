/*
 * Shows the device's photos in a grid so the user can pick up to MAX_SELECT_COUNT of them, preview
 * the picks, or add a new photo from the camera. onResume starts a LoadPhotosTask while needsLoad
 * is set, and onPause cancels it. A camera shot is written to a new media store entry under
 * REQUEST_CAPTURE. After a non-cancelled result, a MediaScannerConnection scans captureFile, and
 * onScanCompleted appends the newest media path to selectedList and reloads the grid. captureFile
 * is kept across recreation in the saved-state bundle. The static selectedImages list is also read
 * by ReservationComplete to count the files.
 */
package com.raltetix.rs.activity.edit;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MultiPhotoSelectActivity extends ASPAbstractActivity implements MediaScannerConnectionClient {

	HashMap<Integer, Uri> imageMap;
	GridView gridView;
	PhotoGridAdapter adapter;

	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = null;
	
	private LoadPhotosTask loadTask = null;
	private boolean needsLoad = true;

	ArrayList<String> imageList = null;
	/**
	 * Paths picked in the grid, refreshed from the adapter before a preview or a capture; finish
	 * sets it to null.
	 */
	ArrayList<String> selectedList = null;

	ContentResolver resolver = null;

	/**
	 * Also shown in maxText; the camera opens only while fewer than this many photos are selected.
	 */
	public static final int MAX_SELECT_COUNT = 3;
	public static final long MAX_FILE_SIZE_MB = 5;
	public static final String EXTRA_IMAGES = "images";
	public static final int REQUEST_CAPTURE = 2010;

	Button detailButton = null;
	private Button takePictureButton = null;
	TextView countText = null;
	private TextView maxText = null;

	/**
	 * Static, so it outlives this activity; ReservationComplete reads its size, and
	 * onScanCompleted falls back to it when there is no adapter.
	 */
	public static ArrayList<String> selectedImages = new ArrayList<String>();
	
	/**
	 * Target of the pending shot: its name becomes the media entry's DISPLAY_NAME and its path is
	 * what the scanner scans.
	 */
	File captureFile = null;
	
	private MediaScannerConnection scanner = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTag("MultiPhotoSelectActivity");
		// The layout is set before super.onCreate, so the views already exist while the base
		// class's onCreate runs.
		setContentView(R.layout.gallery_grid);
		super.onCreate(savedInstanceState);
		// Restores the capture path written by onSaveInstanceState, so the scan after the camera
		// returns still has a file to scan.
		if (savedInstanceState != null && savedInstanceState.getString("captureFile") != null) {
			captureFile = new File(savedInstanceState.getString("captureFile"));
		}
		// LIFO makes the most recently requested thumbnails load first. Memory cache is capped at
		// 2 MB, and disk cache file names are hashed from the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().memoryCacheSize(2 * 1024 * 1024).diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).build();
		// RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory; EXIF orientation is
		// applied when decoding.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		resolver = getContentResolver();
		gridView = (GridView) findViewById(R.id.gridview);
		countText = (TextView) findViewById(R.id.txtCountImage);
		maxText = (TextView) findViewById(R.id.txtMaxImage);
		// Appending "" turns the int into text, so the label reads "3".
		maxText.setText(MAX_SELECT_COUNT + "");
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.photo_trans);
		detailButton = (Button) findViewById(R.id.btnDetailPicture);
		detailButton.setOnClickListener(clickListener);
		this.takePictureButton = (Button) findViewById(R.id.btnTakePicture);
		takePictureButton.setOnClickListener(clickListener);
		this.needsLoad = true;
		try {
			// Loads the AsyncTask class here on the UI thread, before any LoadPhotosTask is
			// created.
			Class.forName("android.os.AsyncTask");
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Both title buttons share clickListener with the detail and camera buttons; the listener
		// tells them apart.
		findViewById(R.id.title_right_btn).setBackgroundResource(R.drawable.button_title_save);
		findViewById(R.id.title_right_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.title_right_btn).setOnClickListener(clickListener);
		findViewById(R.id.title_left_btn).setBackgroundResource(R.drawable.top_cancel_icon_selector);
		findViewById(R.id.title_left_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);
		findViewById(R.id.title_left_btn).setOnClickListener(clickListener);

	}

	@Override
	public void onBackPressed() {
		loadTask.cancel(true);
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.needsLoad) {
			setProgressVisible(true);
			// The flag is cleared before the task starts; onPause sets it again only if it
			// cancels an unfinished load.
			needsLoad = false;
			this.loadTask = new LoadPhotosTask(this, (byte) 0);
			this.loadTask.execute();
		}
	}

	@Override
	protected void onPause() {
		// Stops the load in progress; if it had not finished, needsLoad is set so the next
		// onResume starts it again.
		if (loadTask.cancel(true)) {
			needsLoad = true;
		}
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (captureFile != null) {
			outState.putString("captureFile", captureFile.getAbsolutePath());
		}
	}

	@Override
	protected void onStop() {
		imageLoader.stop();
		super.onStop();
	}

	/**
	 * Field initializers run at construction, so this listener exists before onCreate attaches it
	 * to the buttons.
	 */
	MultiPhotoSelectClickListener clickListener = new MultiPhotoSelectClickListener(this);

	@Override
	public void finish() {
		this.captureFile = null;
		this.selectedList = null;
		super.finish();
	}

	/**
	 * Opens ImageSliderActivity with the selected paths under EXTRA_IMAGES, but only when at least
	 * one photo is selected.
	 */
	void showSelectedImages() {
		selectedList = adapter.getSelectedPaths();
		Log.d(tag, "tempListArray Selected Items: " + selectedList.toString());
		if (selectedList != null && selectedList.size() > 0) {
			Intent intent = new Intent(this, ImageSliderActivity.class);
			intent.putExtra(EXTRA_IMAGES, selectedList);
			startActivity(intent);
		}
	}

	void takePicture() {
		selectedList = adapter.getSelectedPaths();
		Log.d(tag, "tempListArray Selected Items: " + selectedList.toString());
		// With 2 photos selected the camera opens; with 3 nothing happens.
		if (selectedList != null && selectedList.size() < MAX_SELECT_COUNT) {
			// Name is month-day_hour-minute-second plus ".jpg" under AppUtil.getPicturePath(); the
			// same name is matched later in queryLatestImagePath.
			SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd_HHmmss");
			String filenameString = dateFormat.format(new Date());
			captureFile = new File(AppUtil.getPicturePath() + filenameString +".jpg");
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// The camera writes into a new media store entry (a file URI is refused from API 24);
			// the newest entry is what queryLatestImagePath finds after the scan.
			ContentValues values = new ContentValues();
			values.put(Media.DISPLAY_NAME, captureFile.getName());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, resolver.insert(Media.EXTERNAL_CONTENT_URI, values));
			startActivityForResult(intent, REQUEST_CAPTURE);
		}
	}
	
	/**
	 * Returns the file path of the newest image in the media store, sorted by descending _ID. If
	 * the image just before it is the entry made for this shot (named as captureFile) and has
	 * exactly the same byte size, it is taken as a copy of the same shot: its file and its media
	 * row are deleted.
	 */
	private String queryLatestImagePath(){
		String latestUri = null;
		 
		String[] IMAGE_PROJECTION	= {
				Media.DATA,
				Media._ID,
				Media.SIZE,
				Media.DISPLAY_NAME
		};
		Cursor cursor  = resolver.query(
				Media.EXTERNAL_CONTENT_URI,
				IMAGE_PROJECTION,
				null,
				null,
				Media._ID + " DESC"
				);
		// Column indices are looked up once and reused for both rows read below.
		int idColumn = cursor.getColumnIndex(Media._ID);
		int dataColumn = cursor.getColumnIndex(Media.DATA);
		int sizeColumn = cursor.getColumnIndex(Media.SIZE);
		int nameColumn = cursor.getColumnIndex(Media.DISPLAY_NAME);

		int size1 = 0;
		int size2 = 0;
		
		if(cursor.moveToFirst()) {
			latestUri = cursor.getString(dataColumn);
			size1  = cursor.getInt(sizeColumn);
			Log.d(tag, "Uri : " + latestUri);
		}
		
		// An equally sized previous entry made for this shot is treated as a duplicate and removed;
		// another photo of the same size is left alone.
		if (cursor.moveToNext()) {
			size2 = cursor.getInt(sizeColumn);
            if (size1 == size2 && captureFile.getName().equals(cursor.getString(nameColumn))) {
            	String sameFileUri = cursor.getString(dataColumn);
            	// DATA holds a file path, so the parsed URI's path part is that path again.
            	File file = new File(Uri.parse(sameFileUri).getPath());
            	file.delete();
            	// The row is removed by its _ID, so only that single media entry is deleted.
            	String id = Integer.toString(cursor.getInt(idColumn));
            	resolver.delete(Media.EXTERNAL_CONTENT_URI, Media._ID + "=?", new String[] {
            			id
            	});
            	Log.d(tag, "delete same File Uri : " + sameFileUri);
            }
		}
		
		cursor.close();
		return latestUri;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_CANCELED counts as a finished shot.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
				case REQUEST_CAPTURE:
					setProgressVisible(true);
					// connect() is asynchronous; scanning begins in onMediaScannerConnected.
					scanner = new MediaScannerConnection(this, this);
					scanner.connect();
					break;
			}
		}
	}

	@Override
	public void onMediaScannerConnected() {
		Log.i(tag, "onMediaScannerConnected()");
		// A null MIME type lets the scanner infer it from the ".jpg" extension.
		scanner.scanFile(captureFile.getAbsolutePath(), null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		Log.i(tag, "onScanCompleted() path : " + path);
		// The connection is only needed for this one file, so it is closed as soon as the scan
		// reports back.
		scanner.disconnect();
		
		String latestUri = queryLatestImagePath();
		// selectedList is null after finish or recreation; picks then come from the adapter, or
		// from the static list when no adapter exists yet.
		if (selectedList == null) {
			selectedList = (adapter == null) ? selectedImages : adapter.getSelectedPaths();
		}
		if (latestUri != null) {
			selectedList.add(latestUri);
		}
		// A fresh load so the grid includes the new photo.
		this.loadTask = new LoadPhotosTask(this, (byte) 0);
		this.loadTask.execute();
	}
}
