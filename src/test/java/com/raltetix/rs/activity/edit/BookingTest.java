package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.session.SessionSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
		File photo = File.createTempFile("photo", ".jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[1234]);
		out.close();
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

	/** Picks the first entry of the list dialog shown. */
	private static void pickFirst() throws Exception {
		SessionSupport.await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog list = ShadowDialog.getLatestDialog();
		ShadowDialog.reset();
		((ViewGroup) list.findViewById(R.id.popup_list)).getChildAt(0).performClick();
		list.findViewById(R.id.positive_layout).performClick();
	}
}
