package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.media.BookingSchedule;
import com.raltetix.rs.media.ItemInfo;
import com.raltetix.rs.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Booking at the selected consultation window: the user picks one of the window's booking dates and
 * a time, may attach up to 3 photos (MultiPhotoSelectActivity) and one video
 * (VideoSelectActivity), and sends the booking; ReservationComplete then shows its summary.
 */
public class BookingActivity extends ASPAbstractActivity implements View.OnClickListener {
	private static final String TAG = "BookingActivity";

	/** Extras with the phone number and request text (StandByActivity); without them the
	 *  values saved by WindowRequestActivity are used. */
	public static final String EXTRA_PHONE = "phone";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_DATE_TIME = "date_time";

	private static final int REQUEST_PHOTO = 3000;
	private static final int REQUEST_VIDEO = 3001;
	/** Result codes of the pickers for a confirmed selection. */
	private static final int RESULT_PHOTO = 2000;
	private static final int RESULT_VIDEO = 2001;

	private static final int EVENT_SELECT_DATE = 1101;
	private static final int EVENT_SELECT_TIME = 1102;

	/** A booking time with no end is taken as one hour long. */
	private static final int DEFAULT_SLOT_MINUTES = 60;

	private BookingSchedule window;
	private String phone;
	private String content;
	private int dateIndex = -1;
	private int timeIndex = -1;

	private TextView dateText;
	private TextView timeText;
	private TextView photoCountText;
	private TextView videoCountText;
	Button reserveButton;

	BookingGatewayObserver observer = new BookingGatewayObserver(this);
	Handler resultHandler = new BookingResultHandler(this);
	Handler errorHandler = new BookingErrorHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTag(TAG);
		setContentView(R.layout.booking);
		super.onCreate(savedInstanceState);

		window = GateConnector.getInstance().getWindows()[WindowIntroActivity.selectedWindowIndex];
		phone = getIntent().getStringExtra(EXTRA_PHONE);
		if (phone == null) {
			phone = WindowRequestActivity.savedPhone;
		}
		content = getIntent().getStringExtra(EXTRA_CONTENT);
		if (content == null) {
			content = WindowRequestActivity.savedContent;
		}

		((TextView) findViewById(R.id.tvTitle)).setText(R.string.booking);
		findViewById(R.id.title_left_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.title_left_btn).setContentDescription(getText(R.string.desc_page_back));
		findViewById(R.id.title_left_btn).setOnClickListener(this);
		findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);

		((TextView) findViewById(R.id.window_info)).setText(window.windowName);
		dateText = (TextView) findViewById(R.id.booking_date);
		timeText = (TextView) findViewById(R.id.booking_time);
		photoCountText = (TextView) findViewById(R.id.booking_photo_count);
		videoCountText = (TextView) findViewById(R.id.booking_video_count);
		reserveButton = (Button) findViewById(R.id.btn_reserve);

		dateText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		findViewById(R.id.btn_attach_photo).setOnClickListener(this);
		findViewById(R.id.btn_attach_video).setOnClickListener(this);
		reserveButton.setOnClickListener(this);

		showAttachmentCounts();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_left_btn) {
			onBackPressed();
		} else if (id == R.id.booking_date) {
			showDateList();
		} else if (id == R.id.booking_time) {
			showTimeList();
		} else if (id == R.id.btn_attach_photo) {
			startActivityForResult(new Intent(this, MultiPhotoSelectActivity.class), REQUEST_PHOTO);
		} else if (id == R.id.btn_attach_video) {
			startActivityForResult(new Intent(this, VideoSelectActivity.class), REQUEST_VIDEO);
		} else if (id == R.id.btn_reserve) {
			sendBooking();
		}
	}

	/**
	 * Back leads to the request form, which shows the saved phone number and text again.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, WindowRequestActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PHOTO && resultCode == RESULT_PHOTO && data != null) {
			MultiPhotoSelectActivity.selectedImages = data.getStringArrayListExtra(MultiPhotoSelectActivity.EXTRA_IMAGES);
		} else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_VIDEO && data != null) {
			VideoSelectActivity.selectedVideos = data.getStringArrayListExtra(VideoSelectActivity.VIDEO_KEY);
		}
		showAttachmentCounts();
	}

	private void showAttachmentCounts() {
		photoCountText.setText(String.valueOf(MultiPhotoSelectActivity.selectedImages.size()));
		videoCountText.setText(String.valueOf(VideoSelectActivity.selectedVideos.size()));
	}

	/**
	 * The window's booking dates, or a notice when it has none.
	 */
	private void showDateList() {
		ItemInfo[] dates = window.businessTimeList;
		if (dates == null || dates.length == 0) {
			showDialogWithButton(getString(R.string.booking), getString(R.string.booking_no_time),
					getString(R.string.common_confirm), 1000);
			return;
		}
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < dates.length; i++) {
			items.add(dates[i].label);
		}
		showListDialog(getString(R.string.booking_select_date), items, dateIndex, getString(R.string.common_yes),
				EVENT_SELECT_DATE, getString(R.string.common_no));
	}

	/**
	 * The free times of the chosen date; without a date the date list comes first.
	 */
	private void showTimeList() {
		if (dateIndex < 0) {
			showDateList();
			return;
		}
		String[] times = window.businessTimeList[dateIndex].values;
		if (times == null || times.length == 0) {
			showDialogWithButton(getString(R.string.booking), getString(R.string.booking_no_time),
					getString(R.string.common_confirm), 1000);
			return;
		}
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < times.length; i++) {
			items.add(times[i]);
		}
		showListDialog(getString(R.string.booking_select_time), items, timeIndex, getString(R.string.common_yes),
				EVENT_SELECT_TIME, getString(R.string.common_no));
	}

	private void sendBooking() {
		if (dateIndex < 0 || timeIndex < 0) {
			showDialogWithButton(getString(R.string.booking), getString(R.string.booking_select_time),
					getString(R.string.common_confirm), 1000);
			return;
		}
		String[] hours = splitTime(getTime());
		ArrayList<File> files = new ArrayList<File>();
		for (int i = 0; i < MultiPhotoSelectActivity.selectedImages.size(); i++) {
			files.add(new File(MultiPhotoSelectActivity.selectedImages.get(i)));
		}
		for (int i = 0; i < VideoSelectActivity.selectedVideos.size(); i++) {
			files.add(new File((String) VideoSelectActivity.selectedVideos.get(i)));
		}
		setProgressVisible(true);
		reserveButton.setEnabled(false);
		AppUtil.requestReservation(this, observer, errorHandler, window, phone, content, getDate(),
				hours[0], hours[1], hours[2], hours[3], files);
	}

	private String getDate() {
		return window.businessTimeList[dateIndex].label;
	}

	private String getTime() {
		return window.businessTimeList[dateIndex].values[timeIndex];
	}

	/**
	 * The booking is made: ReservationComplete shows it. ServiceBind.reserved keeps the stand-by
	 * timeout from offering another booking.
	 */
	final void showComplete() {
		ServiceBind.reserved = true;
		Intent intent = new Intent(this, ReservationComplete.class);
		intent.putExtra(EXTRA_DATE_TIME, getDate() + " " + getTime());
		startActivity(intent);
		finish();
	}

	/**
	 * Start hour, start minute, end hour and end minute, two digits each, of a booking time such
	 * as "09:00~09:30", "0900-0930", "09:00" or "9". A time with no end lasts
	 * DEFAULT_SLOT_MINUTES.
	 */
	static String[] splitTime(String time) {
		int[] minutes = new int[2];
		int found = 0;
		Matcher matcher = Pattern.compile("(\\d{1,2}):?(\\d{2})?").matcher(time == null ? "" : time);
		while (found < 2 && matcher.find()) {
			int minute = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2));
			minutes[found++] = Integer.parseInt(matcher.group(1)) * 60 + minute;
		}
		if (found < 2) {
			minutes[1] = minutes[0] + DEFAULT_SLOT_MINUTES;
		}
		return new String[] {
				String.format(Locale.US, "%02d", minutes[0] / 60), String.format(Locale.US, "%02d", minutes[0] % 60),
				String.format(Locale.US, "%02d", minutes[1] / 60), String.format(Locale.US, "%02d", minutes[1] % 60)
		};
	}

	@Override
	public final void eventDelivery(int eventCode, int value) {
		super.eventDelivery(eventCode, value);
		switch (eventCode) {
			case EVENT_SELECT_DATE:
				if (value != dateIndex) {
					dateIndex = value;
					timeIndex = -1;
					timeText.setText(R.string.booking_select_time);
				}
				dateText.setText(getDate());
				showTimeList();
				break;
			case EVENT_SELECT_TIME:
				timeIndex = value;
				timeText.setText(getTime());
				break;
			case 1000:
				// A notice was confirmed; nothing follows.
				break;
			default:
				Log.e(TAG, " No Event Number : " + eventCode);
				break;
		}
	}
}
