package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.ViewGroup;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.session.SessionSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * A booking at a consultation window: a date and an hour are picked, a photo is attached, and the
 * booking with its photo reaches the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		SessionSupport.useWifi();
		server = SessionSupport.startServer();
		server.openWindow("Phones", "Help with your phone");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void bookingWithAPhotoReachesTheGateway() throws Exception {
		WindowRequestActivity request = QueueTest.requestScreen("0101234567");
		request.findViewById(R.id.btn_booking_window).performClick();
		BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, QueueTest.nextStarted(request)).setup().get();
		booking.findViewById(R.id.booking_date).performClick();
		pickFirst();
		pickFirst();
		File photo = photo();
		booking.findViewById(R.id.btn_attach_photo).performClick();
		ArrayList<String> images = new ArrayList<String>();
		images.add(photo.getPath());
		shadowOf(booking).receiveResult(shadowOf(booking).getNextStartedActivity(), 2000,
				new Intent().putStringArrayListExtra(MultiPhotoSelectActivity.EXTRA_IMAGES, images));
		booking.findViewById(R.id.btn_reserve).performClick();
		Intent complete = QueueTest.nextStarted(booking);
		assertEquals(ReservationComplete.class.getName(), complete.getComponent().getClassName());
		assertEquals(1, server.bookings().size());
		assertEquals(true, server.bookings().get(0).contains("[rc_attfile_000.jpg (1234 bytes), rc_attfile_000.jpg.thumb"));
	}

	@Test
	public void aShotKeepsAnOlderPhotoOfTheSameSize() throws Exception {
		Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
		File older = photo();
		ContentValues row = new ContentValues();
		row.put(Media.DATA, older.getPath());
		row.put(Media.SIZE, 1234);
		row.put(Media.DISPLAY_NAME, older.getName());
		MediaRows.rows.add(row);
		MultiPhotoSelectActivity select = Robolectric.buildActivity(MultiPhotoSelectActivity.class).setup().get();
		SessionSupport.await(() -> !select.progressLayout.isShown());
		select.findViewById(R.id.btnTakePicture).performClick();
		Intent camera = shadowOf(select).getNextStartedActivity();
		// The camera writes the shot, as big as the older photo, into the entry it was given.
		File shot = photo();
		ContentValues written = MediaRows.rows.get(1);
		written.put(Media.DATA, shot.getPath());
		written.put(Media.SIZE, 1234);
		shadowOf(select).receiveResult(camera, Activity.RESULT_OK, null);
		select.onScanCompleted(shot.getPath(), (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertTrue(older.exists());
		assertEquals(2, MediaRows.rows.size());
	}

	private static File photo() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[1234]);
		out.close();
		return photo;
	}

	/** The device's media store: its image rows, newest first; no thumbnails. */
	public static class MediaRows extends ContentProvider {
		static final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			rows.clear();
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection == null ? new String[] {Media._ID} : projection);
			for (int i = rows.size() - 1; i >= 0 && !uri.getPath().contains("thumbnails"); i--) {
				Object[] values = new Object[cursor.getColumnCount()];
				for (int c = 0; c < values.length; c++) {
					values[c] = Media._ID.equals(cursor.getColumnName(c)) ? i + 1 : rows.get(i).get(cursor.getColumnName(c));
				}
				cursor.addRow(values);
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			rows.remove(Integer.parseInt(args[0]) - 1);
			return 1;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	/** Picks the first entry of the list dialog shown. */
	private static void pickFirst() throws Exception {
		SessionSupport.await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog list = ShadowDialog.getLatestDialog();
		ShadowDialog.reset();
		((ViewGroup) list.findViewById(R.id.popup_list)).getChildAt(0).performClick();
		list.findViewById(R.id.positive_layout).performClick();
	}
}
