package com.raltetix.rs.session;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.SupportService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Once the relay connects the session, the session service runs in the foreground with its
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionServiceTest extends SessionTestCase {


	@Test
	public void connectedSessionRunsTheServiceWithItsNotification() throws Exception {
		SessionSupport.await(() -> ServiceBind.sessionConnected);
		assertTrue(ServiceBind.sessionConnected);
		assertNotNull(SupportService.instance);
		assertNotNull(shadowOf(SupportService.instance).getLastForegroundNotification());
	}
}
