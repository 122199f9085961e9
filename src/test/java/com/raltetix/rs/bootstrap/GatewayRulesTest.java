package com.raltetix.rs.bootstrap;

import static org.junit.Assert.assertTrue;

import com.raltetix.rs.session.SessionSupport;
import com.raltetix.rs.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The gateway's answers: one that names a sub-domain is sent again to that host, whose answer
 * gives the session.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayRulesTest {

	@Test
	public void subdomainAnswerIsSentAgainThere() throws Exception {
		SessionSupport.useWifi();
		StubServer subdomain = new StubServer();
		int port = subdomain.start(0);
		StubServer gateway = SessionSupport.startServer();
		gateway.redirectTo("127.0.0.1:" + port);
		try {
			AppUtil.init(RuntimeEnvironment.getApplication());
			GateConnector.loadSettings();
			GateConnector.getInstance().connectRemote(RuntimeEnvironment.getApplication(), subdomain.issueCode());
			// The session's relay is the sub-domain's.
			assertTrue(GateConnector.getInstance().getCachedConfig().contains(String.valueOf(port + 1)));
		} finally {
			gateway.stop();
			subdomain.stop();
		}
	}
}
