package android.raltetix.rs.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.activity.edit.IntroActivity;
import com.raltetix.rs.activity.edit.QueueTest;
import com.raltetix.rs.activity.edit.StandByActivity;
import com.raltetix.rs.activity.edit.WindowIntroActivity;
import com.raltetix.rs.activity.edit.WindowRequestActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.session.SessionSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Another app binds RemoteService: a connect command with a code starts the session and the
 * starter hears its state; a second connect meanwhile is answered with the state; a counter
 * command without the "direct" value is taken as not direct.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

	private static byte[] command(int type, String params) throws Exception {
		byte[] text = params.getBytes("UTF-8");
		byte[] command = new byte[5 + text.length];
		command[0] = (byte) type;
		System.arraycopy(text, 0, command, 5, text.length);
		return command;
	}

	private final List<byte[]> states = new ArrayList<byte[]>();

	private IRemoteService bind() throws Exception {
		// A client in the same process gets the service's own binder.
		IRemoteService service = (IRemoteService) Robolectric.buildService(RemoteService.class)
				.create().get().onBind(new Intent());
		service.registerCallback(new IRemoteCallbackStub() {
			@Override
			public void onMessage(byte[] data) {
				states.add(data);
			}
		});
		return service;
	}

	/**
	 * The counter command names the stand-in gateway while the settings name a dead one; the
	 * caller asks at the only window and waits in its queue.
	 */
	private void queueFromCounter(StubServer server) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String gateway = app.getSharedPreferences("setting", 0).getString("address", "");
		app.getSharedPreferences("setting", 0).edit().putString("address", "127.0.0.1:1").commit();
		GateConnector.loadSettings();
		server.openWindow("Phones", "Help with your phone");
		IRemoteService service = bind();
		byte[] counter = command(1, "counterNum;7;serverAddr;" + gateway + ";direct;false;");
		service.procCommand(counter, counter.length);
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildActivity(IntroActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		Robolectric.buildActivity(AutoConnActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		assertEquals(WindowIntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		WindowRequestActivity request = QueueTest.requestScreen("0101234567");
		request.findViewById(R.id.btn_conn_window).performClick();
		Robolectric.buildActivity(StandByActivity.class, QueueTest.nextStarted(request)).setup();
	}

	/** Runs the main looper with its clock going on (the stand-by screen asks every two seconds). */
	private static void whileQueued(Callable<Boolean> until) throws Exception {
		for (int i = 0; i < 200 && !until.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
	}

	@After
	public void tearDown() {
		ServiceBind.disconnect();
		// Help mode lasts as long as the process; the next test is a new start.
		AppConfig.isHelpMode = false;
	}

	@Test
	public void starterAppStartsASessionAndHearsItsState() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StubServer server = SessionSupport.startServer();
		SessionSupport.useWifi();
		IRemoteService service = bind();

		byte[] connect = command(0, "connCode;" + server.issueCode() + ";serverAddr;127.0.0.1:"
				+ app.getSharedPreferences("setting", 0).getString("address", "").split(":")[1] + ";");
		service.procCommand(connect, connect.length);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intro = shadowOf(app).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		Robolectric.buildActivity(IntroActivity.class, intro).setup();
		Intent connecting = shadowOf(app).getNextStartedActivity();
		Robolectric.buildActivity(AutoConnActivity.class, connecting).setup();

		// Connected: the starter hears state 12.
		SessionSupport.await(() -> !states.isEmpty());
		assertArrayEquals(new byte[] {0x01, 12}, states.get(0));

		// A second connect while the session runs is answered with its state, not a new session.
		SessionSupport.await(() -> ServiceBind.isBound);
		service.procCommand(connect, connect.length);
		assertArrayEquals(new byte[] {0x01, RemoteService.CMD_UNLOCK}, states.get(states.size() - 1));
		server.stop();
	}

	@Test
	public void counterQueuesAtTheStartersGateway() throws Exception {
		StubServer server = SessionSupport.startServer();
		queueFromCounter(server);
		assertEquals(1, server.waiting());
		server.takeCaller();
		whileQueued(() -> server.hasChannel(0));
		assertTrue(server.hasChannel(0));
		server.stop();
	}

	@Test
	public void starterHearsTheTakeAfterWaiting() throws Exception {
		StubServer server = SessionSupport.startServer();
		queueFromCounter(server);
		// The request's answer and a "still waiting" one: neither is a failure.
		whileQueued(() -> states.size() >= 2);
		for (byte[] state : states) {
			assertNotEquals(25, state[1]);
		}
		states.clear();
		server.takeCaller();
		whileQueued(() -> !states.isEmpty());
		assertArrayEquals(new byte[] {0x02, 12}, states.get(0));
		server.stop();
	}

	@Test
	public void counterWithoutDirectIsNotDirect() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		IRemoteService service = bind();
		// A counter command without "direct" is taken as not direct.
		byte[] counter = command(1, "counterNum;7;serverAddr;127.0.0.1;");
		service.procCommand(counter, counter.length);
		shadowOf(Looper.getMainLooper()).idle();
		Intent help = shadowOf(app).getNextStartedActivity();
		assertEquals("help", help.getStringExtra("type"));
		assertEquals("7", help.getStringExtra("counterkey"));
		assertFalse(AppConfig.directConnection);
	}
}
