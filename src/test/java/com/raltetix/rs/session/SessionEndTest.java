package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.CloseActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.AgentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The helper's close: AgentService opens the close screen, which shows the session's times, and
 * its end button ends the session.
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
}
