package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.CloseActivity;
import com.raltetix.rs.activity.edit.home.MainActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.ReconnectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

/**
 * A session whose gateway allows reconnects (ConfigOption 0x20000000000): when the relay connection
 * drops, the app reconnects by itself; when the server is gone, the close screen offers a manual
 * reconnect, which fails once its 60 s limit passes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

	private StubServer server;

	@Before
	public void openSession() throws Exception {
		// A new process: no close screen has been shown, no exit asked for.
		AppConfig.isCloseScreenShown = false;
		AppConfig.isExitCommand = false;
		server = SessionSupport.startServer();
		server.clientOptions = 0x20000000000L;
		// The user comes to the access-code screen from the home screen.
		Robolectric.buildActivity(MainActivity.class).create();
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

	/**
	 * The support server can no longer be reached: the automatic reconnect fails and the close
	 * screen opens (AgentService "close", run here as the host would).
	 */
	private CloseActivity closeScreenAfterServerLoss() throws Exception {
		SessionSupport.await(() -> ServiceBind.sessionConnected);
		server.stop();
		server.dropRelay();
		Application app = RuntimeEnvironment.getApplication();
		Intent close = awaitStarted(() -> shadowOf(app).getNextStartedService(), AgentService.class, "close");
		Robolectric.buildService(AgentService.class, close).create().startCommand(0, 1);
		Intent screen = awaitStarted(() -> shadowOf(app).getNextStartedActivity(), CloseActivity.class, null);
		return Robolectric.buildActivity(CloseActivity.class, screen).setup().get();
	}

	@Test
	public void endAfterASuccessfulManualReconnectEndsTheSession() throws Exception {
		String address = RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).getString("address", "");
		CloseActivity activity = closeScreenAfterServerLoss();
		// The server is back: the user's reconnect succeeds, then the user ends the session.
		server.start(Integer.parseInt(address.split(":")[1]));
		activity.findViewById(R.id.reconnect).performClick();
		SessionSupport.await(() -> ReconnectManager.reconnectState == ReconnectManager.STATE_SUCCESS
				&& !ReconnectManager.isRunningReconnect);
		assertTrue(ServiceBind.sessionConnected);
		activity.findViewById(R.id.end).performClick();
		SessionSupport.await(() -> !ServiceBind.isSessionActive);
		assertFalse(ServiceBind.isSessionActive);
	}

	@Test
	public void manualReconnectPastItsLimitShowsTheFailure() throws Exception {
		CloseActivity activity = closeScreenAfterServerLoss();
		Application app = RuntimeEnvironment.getApplication();

		Button reconnect = (Button) activity.findViewById(R.id.reconnect);
		assertEquals(View.VISIBLE, reconnect.getVisibility());
		reconnect.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.manualreconn_cancel), reconnect.getText().toString());

		// The 60 s limit passes.
		ReconnectManager.manualStartTime -= ReconnectManager.MANUAL_TIMEOUT_MS;
		TextView result = (TextView) activity.findViewById(R.id.manualreconnresult);
		SessionSupport.await(() -> result.getVisibility() == View.VISIBLE);
		assertEquals(app.getString(R.string.manualreconn_fail), result.getText().toString());
		assertEquals(app.getString(R.string.manualreconn_request), reconnect.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.end).getVisibility());
	}

	/** The first intent of the sequence that starts the class (with that type), waiting a few seconds. */
	private static Intent awaitStarted(Callable<Intent> next, Class<?> started, String type) throws Exception {
		Intent[] found = new Intent[1];
		for (int i = 0; i < 3 && found[0] == null; i++) {
			SessionSupport.await(() -> {
				for (Intent intent; (intent = next.call()) != null; ) {
					if (intent.getComponent() != null && intent.getComponent().getClassName().equals(started.getName())
							&& (type == null || type.equals(intent.getStringExtra("type")))) {
						found[0] = intent;
						return true;
					}
				}
				return false;
			});
		}
		assertNotNull(found[0]);
		return found[0];
	}
}
