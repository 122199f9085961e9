package com.raltetix.rs.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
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
 * error; the system's word that an offered package was added marks it installed.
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

	@Test
	public void theSystemsPackageAddedMarksTheItemAndStopsTheUpdate() throws Exception {
		server.offerUpdate("com.raltetix.rsperm.engine", 1, new byte[] {1, 2, 3});
		server.offerUpdate("com.raltetix.engine.input", 1, new byte[] {1, 2, 3});
		checkAtStart();
		UpdateItem[] items = UpdateFacade.getItems();

		// The system installs each package and announces it, as it does, to every app.
		for (UpdateItem item : items) {
			PackageInfo info = new PackageInfo();
			info.packageName = item.packageName;
			info.versionCode = 1;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
			RuntimeEnvironment.getApplication().sendBroadcast(
					new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + item.packageName)));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The first is marked; with the other still missing the update stops and hears no more.
		assertTrue(items[0].exists);
		assertFalse(items[1].exists);
	}
}
