/*
 * A grid screen for choosing videos. VideoThumbnailAdapter displays the list, and VideoLoadTask
 * fills it in the background. Save returns the checked paths in the VIDEO_KEY extra with result
 * code 2001 and keeps them in the static selectedVideos. Cancel returns RESULT_CANCELED. The
 * detail button opens the first checked file through FileOpener. The needsLoad flag links onResume
 * and onPause: a load starts on resume when the flag is set, and a pause that cancels the running
 * task sets it again.
 */
package com.raltetix.rs.activity.edit;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.ftp.FileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoSelectActivity extends ASPAbstractActivity implements
		View.OnClickListener 
{
	public static final String VIDEO_KEY = "video";
	public final int selectionMode = 1;

	private VideoLoadTask loadTask = null;
	private boolean needsLoad = true;

	GridView gridView;
	VideoThumbnailAdapter adapter;
	public static final long maxCount = 20;

	public static ArrayList selectedVideos = new ArrayList();
	ArrayList selectedPaths = null;
	ArrayList videoList;
	HashMap itemMap;
	ContentResolver resolver = null;

	Button detailButton = null;
	TextView countText = null;
	private TextView maxText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTag("VideoSelectActivity");
        // The layout is set before super.onCreate, so its views already exist while the base
        // class's onCreate runs.
        setContentView(R.layout.gallery_grid);       
		super.onCreate(savedInstanceState);
		resolver = getContentResolver();

		applyOrientation();
		
		needsLoad = true;
	}

	@Override
	protected void onPause() {
		// cancel(true) returns false when the task has already finished or been cancelled, so a
		// completed load is not repeated on the next resume.
		if (loadTask.cancel(true)) {
			needsLoad = true;
		}
		super.onPause();
	}

	private void applyOrientation() {
		gridView = (GridView) findViewById(R.id.gridview);
		countText = (TextView) findViewById(R.id.txtCountImage);
		maxText = (TextView) findViewById(R.id.txtMaxImage);
		// The shown maximum is fixed text "1" and does not follow maxCount.
		maxText.setText("1");
		detailButton = (Button) findViewById(R.id.btnDetailPicture);
		
		findViewById(R.id.btnTakePicture).setVisibility(View.GONE);
		findViewById(R.id.title_right_btn).setBackgroundResource(R.drawable.button_title_save);
		findViewById(R.id.title_right_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.title_left_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);

		findViewById(R.id.title_right_btn).setOnClickListener(this);
		findViewById(R.id.title_left_btn).setOnClickListener(this);
		
		detailButton.setOnClickListener(this);
		// The detail button starts disabled.
		detailButton.setEnabled(false);

		((android.widget.TextView) findViewById(R.id.tvTitle))
				.setText(R.string.video_trans);

				findViewById(R.id.title_left_btn).setBackgroundResource(R.drawable.top_cancel_icon_selector);
	}

	@Override
	public void onClick(View v) {

		// While progressLayout is showing, every click is ignored, so nothing is returned or
		// opened during a load.
		if (!progressLayout.isShown()) {
			switch (v.getId()) {
			case 	R.id.title_left_btn:
				setResult(RESULT_CANCELED);
				finish();
				break;			
			case R.id.title_right_btn:
				selectedVideos = adapter.getCheckedPaths();

				Log.d(tag, "Selected Items: " + selectedVideos.toString());

				Intent intent = new Intent();
				intent.putExtra(VIDEO_KEY, selectedVideos);
				// The caller must check for result code 2001 to read the VIDEO_KEY list.
				setResult(2001, intent);

				finish();
				break;

			case R.id.btnDetailPicture:
				selectedPaths = adapter.getCheckedPaths();

				Log.d(tag, "tempListArray Selected Items: "
						+ selectedPaths.toString());
				// Only the first checked path is opened, even when several are checked.
				if (selectedPaths != null && selectedPaths.size() > 0) {
					try {
						// The player gets a content URI it may read; a file URI is refused from API 24.
						FileOpener.openFile(new File((String) selectedPaths.get(0)), this);

					} catch (Exception e) {
						Log.e(tag, e.getMessage());
					}
				}

				break;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// On rotation the layout is inflated again and its views looked up anew. The existing
		// adapter is reattached to the new grid, so loaded items and checks are kept without a
		// reload.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
				|| newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.gallery_grid);
			applyOrientation();
			if (adapter != null) {
				gridView.setAdapter(adapter);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads once per instance, and again after a pause cut the load short; later resumes keep
		// the list that was already loaded.
		if (needsLoad) {
			setProgressVisible(true);
			needsLoad = false;
			this.loadTask = new VideoLoadTask(this, (byte) 0);
			// The task is run with an empty argument array.
			this.loadTask.execute(new String[0]);
		}
	}
	
	private void openSelectedVideo(){
		selectedPaths = adapter.getCheckedPaths();

		Log.d(tag, "tempListArray Selected Items: "
				+ selectedPaths.toString());
		if (selectedPaths != null && selectedPaths.size() > 0) {
			try {
				Intent intent = new Intent(
						android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://"
						+ ((String) selectedPaths.get(0))), "video/*");
				startActivity(intent);

			} catch (Exception e) {
				Log.e(tag, e.getMessage());
			}
		}
	}

}
