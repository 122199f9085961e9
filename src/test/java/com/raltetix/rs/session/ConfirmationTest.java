package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.Chronometer;
import android.widget.EditText;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.edit.RemoteScreenLockDialogActivity;
import com.raltetix.rs.activity.edit.UserActionActivity;
import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.lock.ScreenUnlockDialog;
import com.raltetix.rs.activity.lock.ScreenUnlockFunction;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.MeizuService;
import com.raltetix.rs.service.SupportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The helper's commands (231/100) reach AgentService through the session and open what they
 * name; the user's answers to the helper's requests go back to the helper.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationTest extends SessionTestCase {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	/** Sends a command as the helper does and runs the AgentService start it leads to. */
	private void command(String text) throws Exception {
		while (shadowOf(app).getNextStartedActivity() != null || shadowOf(app).getNextStartedService() != null) {
		}
		server.sendToPhone(0, 231, 100, text.getBytes("UTF-8"));
		Intent[] found = new Intent[1];
		SessionSupport.await(() -> (found[0] = shadowOf(app).getNextStartedService()) != null);
		assertEquals(AgentService.class.getName(), found[0].getComponent().getClassName());
		Robolectric.buildService(AgentService.class, found[0]).create().startCommand(0, 1);
	}

	private Intent opened() throws Exception {
		Intent[] opened = new Intent[1];
		SessionSupport.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
		return opened[0];
	}

	/** The next message the phone sends with this prefix ("type/id"), skipping others. */
	private String reply(String prefix) throws Exception {
		return reply(prefix, 5000);
	}

	private String reply(String prefix, long millis) throws Exception {
		String sent = server.nextFromPhone(millis);
		while (sent != null && !sent.startsWith(prefix)) {
			sent = server.nextFromPhone(millis);
		}
		return sent;
	}

	private ActivityController<ApplicationLockActivity> confirmScreen() throws Exception {
		Intent prompt = opened();
		assertEquals(ApplicationLockActivity.class.getName(), prompt.getComponent().getClassName());
		return Robolectric.buildActivity(ApplicationLockActivity.class, prompt).setup();
	}

	@Test
	public void commandsOpenWhatTheyName() throws Exception {
		command("settings:10");
		assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, opened().getAction());
		command("camera");
		assertEquals("android.media.action.STILL_IMAGE_CAMERA", opened().getAction());
		command("home");
		assertEquals(Intent.CATEGORY_HOME, opened().getCategories().iterator().next());
		command("chat");
		assertEquals(ChattingActivity.class.getName(), opened().getComponent().getClassName());
		command("useraction");
		assertEquals(ChattingActivity.class.getName(), opened().getComponent().getClassName());
	}

	@Test
	public void lockedAppAllowedAsksTheHelperAndUnlockCloses() throws Exception {
		command("applock:com.example.mail");
		confirmScreen().get().findViewById(R.id.accept).performClick();
		assertEquals("231/181 ", reply("231/18"));

		command("appunlock");
		assertEquals("231/207 ", reply("231/207"));
	}

	@Test
	public void lockedAppRefusedTellsTheHelperAndGoesHome() throws Exception {
		command("applock:com.example.mail");
		confirmScreen().get().findViewById(R.id.reject).performClick();
		assertEquals("231/182 ", reply("231/18"));
		assertEquals(Intent.CATEGORY_HOME, opened().getCategories().iterator().next());
	}

	@Test
	public void helpersRequestsAnsweredReachTheHelper() throws Exception {
		command("confirm:6");
		confirmScreen().get().findViewById(R.id.accept).performClick();
		assertEquals("212/1 ", reply("212/"));

		command("confirm:11");
		confirmScreen().get().findViewById(R.id.accept).performClick();
		assertEquals("235/1 ", reply("235/"));

		command("confirm:12");
		confirmScreen().get().findViewById(R.id.reject).performClick();
		assertEquals("232/4 ", reply("232/"));
	}

	@Test
	public void requestLeftUnansweredIsRefusedOnce() throws Exception {
		command("confirm:7");
		ActivityController<ApplicationLockActivity> screen = confirmScreen();
		// The host's part: the user went to the home screen, which is now the top task.
		ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
		home.topActivity = new ComponentName("com.example.launcher", "com.example.launcher.Home");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
		screen.pause().stop().destroy();
		assertEquals("213/8 ", reply("213/"));
		assertNull(reply("213/", 1000));
	}

	@Test
	public void unlockRequestRefusedTellsTheHelperOnce() throws Exception {
		command("screenlock");
		Intent prompt = opened();
		ActivityController<ScreenUnlockDialog> dialog = Robolectric.buildActivity(ScreenUnlockDialog.class, prompt).setup();
		dialog.get().findViewById(R.id.reject).performClick();
		dialog.pause().stop().destroy();
		assertEquals("231/194 ", reply("231/19"));
		assertNull(reply("231/19", 1000));
	}

	@Test
	public void screenUnlockedByTheUserTellsTheHelper() throws Exception {
		// The state the user's screen lock (231/191) leaves.
		AppConfig.screenLocked = true;
		Robolectric.buildActivity(ScreenUnlockFunction.class).setup();
		assertEquals("231/193 ", reply("231/19"));
		SessionSupport.await(() -> !AppConfig.screenLocked);
		assertFalse(AppConfig.screenLocked);
	}

	@Test
	public void remoteLockRequestAsksTheUser() throws Exception {
		Robolectric.buildService(MeizuService.class).create();
		server.sendToPhone(0, 231, 100, "remotelock".getBytes("UTF-8"));
		Intent entry = opened();
		assertEquals(RemoteScreenLockDialogActivity.class.getName(), entry.getComponent().getClassName());
		Robolectric.buildActivity(RemoteScreenLockDialogActivity.class, entry).setup();
		Intent prompt = opened();
		ScreenUnlockDialog dialog = Robolectric.buildActivity(ScreenUnlockDialog.class, prompt).setup().get();
		dialog.findViewById(R.id.accept).performClick();
		assertEquals("231/193 ", reply("231/193"));
	}

	@Test
	public void actionPanelTimesTheSessionAndRequestsACall() throws Exception {
		UserActionActivity panel = Robolectric.buildActivity(UserActionActivity.class).setup().get();
		long shown = SystemClock.elapsedRealtime() - ((Chronometer) panel.findViewById(R.id.rstime)).getBase();
		assertEquals(System.currentTimeMillis() - SupportService.startTime, shown, 2000);

		panel.findViewById(R.id.phonerequest).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editphonenumber)).setText("01012345678");
		dialog.findViewById(R.id.accept).performClick();
		assertEquals("231/60 01012345678", reply("231/60"));

		while (shadowOf(app).getNextStartedService() != null) {
		}
		panel.findViewById(R.id.chatting).performClick();
		Intent chat = shadowOf(app).getNextStartedService();
		assertNotNull(chat);
		assertEquals("chat", chat.getStringExtra("type"));
	}

	@Test
	public void actionPanelRunsTheNamedApp() throws Exception {
		ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Inbox");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, launcher);
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		Robolectric.buildActivity(UserActionActivity.class, new Intent(app, UserActionActivity.class)
				.putExtra("type", "runapp").putExtra("packagename", "com.example.mail")).setup();
		assertEquals(mail, opened().getComponent());
	}
}
