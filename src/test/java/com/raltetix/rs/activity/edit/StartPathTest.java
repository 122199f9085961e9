package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.home.MainActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.session.SessionSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The start: IntroActivity's routes, the agreement and tutorial, the home screen and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		SessionSupport.useWifi();
	}

	private Intent route(Intent intent) {
		Activity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
		assertTrue(intro.isFinishing());
		return shadowOf(intro).getNextStartedActivity();
	}

	private void agreed() {
		app.getSharedPreferences("agree-view", 0).edit().putBoolean("agree", false)
				.putBoolean("show-tutorial", false).commit();
	}

	@Test
	public void introRoutesByAgreementAndExtras() {
		Intent first = route(new Intent(Intent.ACTION_MAIN));
		assertEquals(AgreeActivity.class.getName(), first.getComponent().getClassName());

		Intent code = route(new Intent().putExtra("conncode", "123456"));
		assertEquals(AgreeActivity.class.getName(), code.getComponent().getClassName());
		assertEquals("123456", code.getStringExtra("conncode"));

		Intent direct = route(new Intent().putExtra("conncode", "123456").putExtra("serveraddr", "127.0.0.1"));
		assertEquals(AutoConnActivity.class.getName(), direct.getComponent().getClassName());

		// Another app's help-mode start cannot turn off the SSL that the settings keep on.
		GateConnector.sslEnabled = true;
		try {
			Robolectric.buildActivity(AutoConnActivity.class, route(new Intent().putExtra("type", "help")
					.putExtra("counterkey", "7").putExtra("ssl", false))).setup();
			assertTrue(GateConnector.sslEnabled);
			assertEquals(WindowIntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		} finally {
			AppConfig.isHelpMode = false;
		}

		agreed();
		Intent later = route(new Intent(Intent.ACTION_MAIN));
		assertEquals(MainActivity.class.getName(), later.getComponent().getClassName());
		assertFalse(later.getBooleanExtra("agree_activity", true));

		// Opened again in help mode, the app shows the window screen alone.
		AppConfig.isHelpMode = true;
		try {
			Activity intro = Robolectric.buildActivity(IntroActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
			assertEquals(WindowIntroActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
			assertNull(shadowOf(intro).getNextStartedActivity());
		} finally {
			AppConfig.isHelpMode = false;
		}
	}

	/** The host starts the app in a new process: ServerConfig at its default, the settings as saved. */
	private void restart() {
		ServerConfig.primaryHost = ServerConfig.DEFAULT_HOST;
		GateConnector.sslEnabled = true;
		app.onCreate();
	}

	/** Home's remote consult with the code home was started with reaches a session at the relay. */
	private void consultReachesSession(Intent home, StubServer server) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		main.findViewById(R.id.btn_remote_consult).performClick();
		Robolectric.buildActivity(AutoConnActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		try {
			SessionSupport.await(() -> server.hasChannel(0));
			assertTrue(server.hasChannel(0));
		} finally {
			ServiceBind.disconnect();
			server.stop();
		}
	}

	@Test
	public void savedAddressServesALinkOnAFirstStart() throws Exception {
		StubServer server = SessionSupport.startServer();
		restart();
		Intent agree = route(new Intent().putExtra("conncode", server.issueCode()));
		AgreeActivity screen = Robolectric.buildActivity(AgreeActivity.class, agree).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_layout).performClick();
		((android.support.v4.view.ViewPager) screen.findViewById(R.id.tutorial_pager)).setCurrentItem(2);
		screen.findViewById(R.id.btn_next).performClick();
		consultReachesSession(shadowOf(screen).getNextStartedActivity(), server);
	}

	@Test
	public void agreedLinkKeepsItsCode() throws Exception {
		StubServer server = SessionSupport.startServer();
		restart();
		agreed();
		assertNull(route(new Intent().putExtra("conncode", "12345")).getStringExtra("conncode"));
		String code = server.issueCode();
		Intent home = route(new Intent().putExtra("conncode", code));
		assertEquals(code, home.getStringExtra("conncode"));
		consultReachesSession(home, server);
	}

	@Test
	public void agreementThenTutorialLeadHome() {
		AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class,
				new Intent().putExtra("Update", false)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// No update is asked for, so no loading overlay covers the screen.
		assertEquals(View.GONE, agree.findViewById(R.id.progcircle_layout).getVisibility());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.tvdesc)).getText().toString().contains("helper sees your screen"));
		dialog.findViewById(R.id.positive_layout).performClick();
		assertFalse(app.getSharedPreferences("agree-view", 0).getBoolean("agree", true));
		// The tutorial is still to be seen: its last page's button goes on.
		assertEquals(View.VISIBLE, agree.findViewById(R.id.tutorial_layout).getVisibility());
		assertEquals(null, shadowOf(agree).getNextStartedActivity());
		((android.support.v4.view.ViewPager) agree.findViewById(R.id.tutorial_pager)).setCurrentItem(2);
		agree.findViewById(R.id.btn_next).performClick();
		Intent home = shadowOf(agree).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("agree_activity", false));
	}

	@Test
	public void homeButtonsOpenDialerConnectAndSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("agree_activity", true)).setup().get();
		main.findViewById(R.id.btn_telephone_counseling).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + main.getString(R.string.call_center_number), dial.getData().toString());

		main.findViewById(R.id.btn_remote_consult).performClick();
		assertEquals(AutoConnActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.title_right_btn).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsSaveAddressAndSsl() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		SharedPreferences prefs = app.getSharedPreferences("setting", 0);
		((EditText) setting.findViewById(R.id.et_change_address)).setText(" 127.0.0.1:8080 ");
		setting.findViewById(R.id.btn_address_change).performClick();
		assertEquals("127.0.0.1:8080", prefs.getString("address", null));
		assertEquals("127.0.0.1:8080", ServerConfig.primaryHost);

		// An empty address is saved as it is; the code has no check for it.
		((EditText) setting.findViewById(R.id.et_change_address)).setText("");
		setting.findViewById(R.id.btn_address_change).performClick();
		assertEquals("", prefs.getString("address", null));

		View sslSwitch = setting.findViewById(R.id.sslswitch);
		shadowOf(Looper.getMainLooper()).idle();
		long now = SystemClock.uptimeMillis();
		sslSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		sslSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.getBoolean("ssl", true));
		assertFalse(GateConnector.sslEnabled);
	}

	@Test
	public void updateCheckWithoutServerEndsInItsErrorDialog() throws Exception {
		app.getSharedPreferences("setting", 0).edit().putString("address", "127.0.0.1:1")
				.putBoolean("ssl", false).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof com.raltetix.rs.dialog.CustomDialog); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.system_error),
				((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aboutLeadsToOpenSourceNotices() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.btn_opensource).performClick();
		Intent next = shadowOf(about).getNextStartedActivity();
		assertEquals(OpenSource.class.getName(), next.getComponent().getClassName());
		OpenSource notices = Robolectric.buildActivity(OpenSource.class, next).setup().get();
		assertTrue(((TextView) notices.findViewById(R.id.opensource_text)).getText().toString().contains("Apache License"));
		assertNotNull(notices.findViewById(R.id.title_left_btn));
	}
}
