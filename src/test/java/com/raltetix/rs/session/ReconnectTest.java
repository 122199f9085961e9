package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.ReconnectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * A session whose gateway allows auto reconnect (ConfigOption 0x20000000000): when the relay
 * connection drops, the app reconnects by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

	private StubServer server;

	@Before
	public void openSession() throws Exception {
		server = SessionSupport.startServer();
		server.clientOptions = 0x20000000000L;
		SessionSupport.open(server);
	}

	@After
	public void closeSession() {
		SessionSupport.close(server);
	}

	@Test
	public void droppedConnectionReconnects() throws Exception {
		SessionSupport.await(() -> ServiceBind.sessionConnected);
		server.dropRelay();
		SessionSupport.await(() -> ReconnectManager.isRunningReconnect);
		assertTrue(ReconnectManager.isRunningReconnect);
		assertFalse(server.hasChannel(0));

		for (int i = 0; i < 3 && ReconnectManager.isRunningReconnect; i++) {
			SessionSupport.await(() -> !ReconnectManager.isRunningReconnect);
		}
		assertEquals(ReconnectManager.STATE_SUCCESS, ReconnectManager.reconnectState);
		assertTrue(server.hasChannel(0));
		assertTrue(ServiceBind.sessionConnected);
		assertTrue(ServiceBind.isSessionActive);
	}
}
