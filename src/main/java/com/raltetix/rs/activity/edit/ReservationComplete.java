/*
 * Shows the booking summary: the chosen window's name, the date_time extra, the request text saved
 * in WindowRequestActivity, and the number of attached files. The file count is the size of the
 * static image list from MultiPhotoSelectActivity plus the video list from VideoSelectActivity.
 * The complete button is handled by ReservationCompleteClickListener.
 */
package com.raltetix.rs.activity.edit;

import android.os.Bundle;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.media.BookingSchedule;

import java.util.ArrayList;

public class ReservationComplete extends ASPAbstractActivity {

	private BookingSchedule window;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_complete);
		GateConnector instance = GateConnector.getInstance();
		BookingSchedule[] windows = instance.getWindows();
		ArrayList<String> images = MultiPhotoSelectActivity.selectedImages;
		ArrayList<String> videos = VideoSelectActivity.selectedVideos;
		// For example, 2 images and 1 video give 3, which is formatted into
		// reservation_file_count.
		int fileSize = images.size() + videos.size();
		// The index comes from WindowIntroActivity and must lie within the array returned by
		// getWindows().
		window = windows[WindowIntroActivity.selectedWindowIndex];
		String fileinfo = String.format(getString(R.string.reservation_file_count), fileSize);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.reservation_title);
		((TextView) findViewById(R.id.window_info)).setText(window.windowName);
		((TextView) findViewById(R.id.reservation_date)).setText(getIntent().getStringExtra("date_time"));
		((TextView) findViewById(R.id.value)).setText(WindowRequestActivity.savedContent);
		((TextView) findViewById(R.id.reservation_info_file_count)).setText(fileinfo);
		findViewById(R.id.complete_btn).setOnClickListener(new ReservationCompleteClickListener(this));
	}
}
