package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.raltetix.rs.activity.lock.ScreenLockFunction;
import com.raltetix.rs.activity.lock.ScreenUnlockDialog;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.service.AgentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * A command the helper sends during a session reaches AgentService, which carries it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperCommandTest extends SessionTestCase {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	private Intent nextCommand(final String command) throws Exception {
		final Intent[] found = new Intent[1];
		SessionSupport.await(() -> {
			for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(AgentService.class.getName())
						&& command.equals(i.getStringExtra("type"))) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	@Test
	public void browserCommandOpensTheUrl() throws Exception {
		server.sendToPhone(0, 231, 100, "browser:https://example.org/help".getBytes("UTF-8"));
		Intent command = nextCommand("browser");
		assertNotNull(command);

		Robolectric.buildService(AgentService.class, command).create().startCommand(0, 1);
		Intent[] opened = new Intent[1];
		SessionSupport.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(opened[0].getAction()));
		assertEquals("https://example.org/help", opened[0].getDataString());
	}

	@Test
	public void unlockRequestAcceptedTellsTheHelper() throws Exception {
		Robolectric.buildService(AgentService.class, new Intent(app, AgentService.class)
				.putExtra("type", "screenlock")).create().startCommand(0, 1);
		Intent[] prompt = new Intent[1];
		SessionSupport.await(() -> (prompt[0] = shadowOf(app).getNextStartedActivity()) != null
				&& prompt[0].getComponent().getClassName().equals(ScreenUnlockDialog.class.getName()));
		ScreenUnlockDialog dialog = Robolectric.buildActivity(ScreenUnlockDialog.class, prompt[0]).setup().get();
		dialog.findViewById(R.id.accept).performClick();
		String sent = server.nextFromPhone(5000);
		while (sent != null && !sent.startsWith("231/193")) {
			sent = server.nextFromPhone(5000);
		}
		assertNotNull(sent);
	}

	@Test
	public void screenLockTellsTheHelper() throws Exception {
		Robolectric.buildActivity(ScreenLockFunction.class).setup();
		String sent = server.nextFromPhone(5000);
		while (sent != null && !sent.startsWith("231/191")) {
			sent = server.nextFromPhone(5000);
		}
		assertNotNull(sent);
	}
}
