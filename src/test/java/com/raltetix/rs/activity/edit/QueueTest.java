package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.session.SessionSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * A caller picks a consultation window, sends a request, waits in its queue and gets the session
 * once the helper takes the call.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		SessionSupport.useWifi();
		server = SessionSupport.startServer();
		server.openWindow("Phones", "Help with your phone");
	}

	@After
	public void tearDown() {
		SessionSupport.close(server);
	}

	@Test
	public void takenCallerGetsTheSession() throws Exception {
		WindowRequestActivity request = requestScreen("0101234567");
		request.findViewById(R.id.btn_conn_window).performClick();
		StandByActivity standBy = Robolectric.buildActivity(StandByActivity.class, nextStarted(request)).setup().get();
		assertNotNull(server.takeCaller());
		// The stand-by screen asks again every two seconds.
		for (int i = 0; i < 200 && !(server.hasChannel(0) && shadowOf(standBy.getApplication()).peekNextStartedService() != null); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertTrue(server.hasChannel(0));
		Intent service = shadowOf(standBy.getApplication()).getNextStartedService();
		assertEquals(SupportService.class.getName(), service.getComponent().getClassName());
		NotificationManager notifications = (NotificationManager) standBy.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notice = shadowOf(notifications).getNotification(2);
		assertNotNull(notice.getChannelId());
		assertEquals(ChattingActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void cancelledCallerLeavesTheQueue() throws Exception {
		WindowRequestActivity request = requestScreen("0101234567");
		request.findViewById(R.id.btn_conn_window).performClick();
		StandByActivity standBy = Robolectric.buildActivity(StandByActivity.class, nextStarted(request)).setup().get();
		assertEquals(1, server.waiting());
		standBy.findViewById(R.id.btnCancel).performClick();
		SessionSupport.await(() -> server.waiting() == 0);
		assertEquals(0, server.waiting());
		assertEquals(WindowIntroActivity.class.getName(), nextStarted(standBy).getComponent().getClassName());
	}

	@Test
	public void emptyPhoneNumberIsRefusedByTheScreen() throws Exception {
		WindowRequestActivity request = requestScreen("");
		request.findViewById(R.id.btn_conn_window).performClick();
		SessionSupport.await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals(request.getString(R.string.reject_no_input), ((TextView) notice.findViewById(R.id.tvdesc)).getText().toString());
	}

	/** The window list (its only window is taken at once) and the request form with the phone number. */
	public static WindowRequestActivity requestScreen(String phone) throws Exception {
		WindowIntroActivity intro = Robolectric.buildActivity(WindowIntroActivity.class).setup().get();
		WindowRequestActivity request = Robolectric.buildActivity(WindowRequestActivity.class, nextStarted(intro)).setup().get();
		((EditText) request.findViewById(R.id.et_phonenumber)).setText(phone);
		((EditText) request.findViewById(R.id.et_content)).setText("The screen stays dark");
		ShadowDialog.reset();
		return request;
	}

	public static Intent nextStarted(Activity from) throws Exception {
		SessionSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}
}
