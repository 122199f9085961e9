package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The helper asks for the phone's system information, its log and its quick settings, and hears
 * of apps installed during the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest extends SessionTestCase {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	/** The next message the phone sends that starts so, while the main looper runs. */
	private String next(final String prefix) throws Exception {
		final String[] sent = new String[1];
		SessionSupport.await(() -> {
			for (String m; (m = server.nextFromPhone(0)) != null; ) {
				if (m.startsWith(prefix)) {
					sent[0] = m;
					return true;
				}
			}
			return false;
		});
		return sent[0];
	}

	@Test
	public void systemInfoCarriesTheDeviceState() throws Exception {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("HelpDesk");
		shadowOf(wifi).setRssi(-70);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 250);

		server.sendToPhone(0, 231, 31, null);
		String info = next("231/31 ");
		assertNotNull(info);
		assertTrue(info, info.contains("&&6&/37%&/&&"));
		assertTrue(info, info.contains("&&10&/66%&/1&&"));
		assertTrue(info, info.contains("&&36&/\"HelpDesk\"&/&&"));
		assertTrue(info, info.contains("&&7&/" + Formatter.formatFileSize(app, 250 * 4096L) + "(AVAILABLE) / "
				+ Formatter.formatFileSize(app, 1000 * 4096L) + "(TOTAL)"));
	}

	@Test
	public void logRequestGivesTheLastLines() throws Exception {
		for (int i = 0; i < 700; i++) {
			Log.i("HelpTest", "line " + i);
		}
		// Log type 2 (every priority), length 2 (the last 500 lines).
		server.sendToPhone(0, 231, 32, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(2).putInt(2).array());
		StringBuilder log = new StringBuilder();
		// The chunks, then the operation record that the log was sent.
		for (String m; !(m = next("231/")).equals("231/42 Log information sent."); ) {
			if (m.startsWith("231/32 ")) {
				log.append(m.substring("231/32 ".length()));
			}
		}
		String[] lines = log.toString().split("&&");
		assertEquals(500, lines.length);
		assertTrue(log.toString(), log.indexOf(")line 699&&") > 0);
		assertTrue(log.toString(), log.indexOf(")line 199&&") < 0);
	}

	@Test
	public void logRequestKeepsThePriorityAsked() throws Exception {
		Log.w("HelpTest", "warned");
		Log.e("HelpTest", "failed");
		// Log type 6: errors and worse.
		server.sendToPhone(0, 231, 32, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(6).putInt(2).array());
		// The log comes in chunks, oldest first; the one that ends it holds the new line.
		StringBuilder log = new StringBuilder();
		while (log.indexOf("HelpTest(") < 0 || log.indexOf(")failed") < 0) {
			log.append(next("231/32 ").substring("231/32 ".length()));
		}
		assertTrue(log.indexOf("ERROR&/") >= 0);
		assertTrue(log.indexOf(")warned") < 0 && log.indexOf("WARN&/") < 0);
	}

	@Test
	public void bluetoothTurnedOnReachesTheHelper() throws Exception {
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		assertEquals("231/216 820001", next("231/216 "));
	}

	/** The phone's answer (231/216) to a quick-settings request, in hex after its kind byte. */
	private String quick(int kind, int code, int value) throws Exception {
		server.sendToPhone(0, 231, 216, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).put((byte) kind)
				.putShort((short) code).put((byte) value).array());
		return next(String.format("231/216 %02x", kind)).substring("231/216 00".length());
	}

	@Test
	public void quickSettingsAreReadAppliedAndOpened() throws Exception {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		wifi.setWifiEnabled(true);
		bluetooth.disable();
		// Group 1: code and state of airplane mode, Wi-Fi (110), 120, Bluetooth (130), 140, 150.
		assertTrue(quick(1, 1, 0).matches("6400..6e00017800..8200008c00..9600.."));
		// Wi-Fi off and Bluetooth on, each answered as applied (1).
		assertEquals("6e0001", quick(2, 110, 0));
		assertEquals("820001", quick(2, 130, 1));
		assertTrue(!wifi.isWifiEnabled() && bluetooth.isEnabled());
		assertTrue(quick(1, 1, 0).matches("6400..6e00007800..8200018c00..9600.."));

		ComponentName running = new ComponentName("com.android.settings", "com.android.settings.RunningServices");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(running);
		assertEquals("", quick(3, 55, 0));
		Intent page;
		do {
			page = shadowOf(app).getNextStartedActivity();
		} while (page != null && !running.equals(page.getComponent()));
		assertNotNull(page);
		byte[] reason = "The page doesn't exist.".getBytes("UTF-16LE");
		assertEquals(String.format("%0" + reason.length * 2 + "x", new BigInteger(1, reason)), quick(3, 99, 0));
	}

	@Test
	public void installedAppReachesTheHelper() throws Exception {
		PackageInfo notes = new PackageInfo();
		notes.packageName = "com.example.notes";
		notes.applicationInfo = new ApplicationInfo();
		notes.applicationInfo.packageName = notes.packageName;
		notes.applicationInfo.nonLocalizedLabel = "Notes";
		shadowOf(app.getPackageManager()).installPackage(notes);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
		assertEquals("231/42 App installed: Notes", next("231/42 "));
	}
}
