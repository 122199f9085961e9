package com.raltetix.rs.session;

import org.junit.After;
import org.junit.Before;

import stubs.server.StubServer;

/**
 * A test that runs during a session with the stand-in server.
 */
public abstract class SessionTestCase {

	protected StubServer server;

	@Before
	public void openSession() throws Exception {
		server = SessionSupport.open();
	}

	@After
	public void closeSession() {
		SessionSupport.close(server);
	}
}
