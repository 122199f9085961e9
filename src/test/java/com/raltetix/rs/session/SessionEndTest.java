package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.edit.CloseActivity;
import com.raltetix.rs.activity.edit.ExitActivity;
import com.raltetix.rs.activity.edit.RemoteCloseDialogActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;


/**
 * The end of a session from each side. The helper's close: AgentService opens the close screen,
 * which shows the session's times, and its end button ends the session. The user's: ExitActivity's
 * "cancel connections" confirmed on RemoteCloseDialogActivity, and the floating menu's exit
 * confirmed in the chat's exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest extends SessionTestCase {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void helpersCloseShowsTheCloseScreenAndEndsTheSession() throws Exception {
		Robolectric.buildService(AgentService.class, new Intent(app, AgentService.class)
				.putExtra("type", "close")).create().startCommand(0, 1);
		Intent[] opened = new Intent[1];
		SessionSupport.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
				&& opened[0].getComponent().getClassName().equals(CloseActivity.class.getName()));
		assertNotNull(opened[0]);

		SessionSupport.await(() -> ServiceBind.sessionConnected);
		CloseActivity close = Robolectric.buildActivity(CloseActivity.class, opened[0]).setup().get();
		assertTrue(((TextView) close.findViewById(R.id.starttime)).getText().length() > 0);
		assertTrue(((TextView) close.findViewById(R.id.closetime)).getText().length() > 0);

		close.findViewById(R.id.end).performClick();
		SessionSupport.await(() -> !ServiceBind.isSessionActive && !ServiceBind.sessionConnected);
		assertFalse(ServiceBind.sessionConnected);
		assertFalse(ServiceBind.isSessionActive);
		assertEquals(true, close.isFinishing());
	}

	@Test
	public void droppedLinkWithoutAutoReconnectEndsTheSession() throws Exception {
		SessionSupport.await(() -> ServiceBind.sessionConnected);
		server.dropRelay();
		Intent[] close = new Intent[1];
		SessionSupport.await(() -> (close[0] = shadowOf(app).getNextStartedService()) != null
				&& "close".equals(close[0].getStringExtra("type")));
		assertEquals(AgentService.class.getName(), close[0].getComponent().getClassName());
		assertFalse(ServiceBind.isSessionActive);
		assertEquals(SupportService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void cancelConnectionsConfirmedEndsTheSession() throws Exception {
		SessionSupport.await(() -> ServiceBind.sessionConnected);
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		exit.findViewById(R.id.btn_cancel_connections).performClick();
		Intent confirm = shadowOf(app).getNextStartedActivity();
		assertEquals(RemoteCloseDialogActivity.class.getName(), confirm.getComponent().getClassName());

		RemoteCloseDialogActivity dialog = Robolectric.buildActivity(RemoteCloseDialogActivity.class, confirm).setup().get();
		dialog.findViewById(R.id.positive_button).performClick();
		assertSessionEnded();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void floatingMenuExitConfirmedInTheChatEndsTheSession() throws Exception {
		SessionSupport.await(() -> ServiceBind.sessionConnected);
		View exitButton = null;
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (view.findViewById(R.id.sub_exitbtn) != null) {
				exitButton = view.findViewById(R.id.sub_exitbtn);
			}
		}
		exitButton.performClick();
		Intent chat = shadowOf(app).getNextStartedActivity();
		assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());

		ChattingActivity activity = Robolectric.buildActivity(ChattingActivity.class, chat).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
		assertSessionEnded();
		assertTrue(activity.isFinishing());
	}

	/** The channels are closed, the session service has stopped and its notifications are gone. */
	private void assertSessionEnded() throws Exception {
		SessionSupport.await(() -> !ServiceBind.isSessionActive && !ServiceBind.sessionConnected && !server.hasChannel(2));
		assertFalse(ServiceBind.isSessionActive);
		assertFalse(ServiceBind.sessionConnected);
		assertFalse(server.hasChannel(2));
		assertNull(SupportService.instance);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(notifications).size());
	}
}
