package com.raltetix.rs.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.home.MainActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.session.SessionSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The update check at start asks the update list: nothing newer lets the app go on, a missing
 * engine package asks to install it and installs what it downloads; a broken download shows the
 * error.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		SessionSupport.useWifi();
		server = SessionSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Dialog checkAtStart() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void nothingNewerGoesOnAndAMissingEngineAsksToInstall() throws Exception {
		assertNull(checkAtStart());

		server.offerUpdate("com.raltetix.rsperm.engine", 1, new byte[] {1, 2, 3});
		Dialog dialog = checkAtStart();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_install_engine_desc),
				((TextView) dialog.findViewById(R.id.tvdesc)).getText().toString());

		// Install: the package is downloaded and handed to the package installer.
		dialog.findViewById(R.id.positive_layout).performClick();
		android.content.pm.PackageInstaller installer = RuntimeEnvironment.getApplication()
				.getPackageManager().getPackageInstaller();
		for (int i = 0; i < 200 && installer.getAllSessions().isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, installer.getAllSessions().size());
	}

	@Test
	public void brokenDownloadShowsTheError() throws Exception {
		// The list names the engine, but its file is not there.
		server.offerUpdate("com.raltetix.rsperm.engine", 1, null);
		Dialog offer = checkAtStart();
		offer.findViewById(R.id.positive_layout).performClick();
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == offer; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(ConnectionException.getErrorMessage(20002),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvdesc)).getText().toString());
		assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller()
				.getAllSessions().isEmpty());
	}
}
