package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.Surface;

import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.ByteUtil;
import com.raltetix.sonyperm.SonyRCService;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.device.EngineApps;
import stubs.device.EngineLink;
import stubs.device.InputAppService;
import stubs.device.InputEngineService;
import stubs.device.KtsrnService;
import stubs.device.RspermService;
import stubs.device.ShadowNativeBridge;
import stubs.device.ShadowSonyRCService;
import stubs.device.SonyApi;
import stubs.device.ScreenEngineService;
import stubs.server.StubServer;

/**
 * A session runs through the screen engine the phone has: the engine is bound, loads its library,
 * gets the gateway's connect string and carries the session's data channel both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private static final String ENGINE_PACKAGE = "com.raltetix.engine";
	private static final String RSPERM_PACKAGE = "com.raltetix.rsperm.aa";

	private final Application app = RuntimeEnvironment.getApplication();

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private StubServer server;

	@After
	public void closeSession() {
		if (server != null) {
			SessionSupport.close(server);
		}
		ReflectionHelpers.setStaticField(SonyRCService.class, "sonyPerm", null);
	}

	/** The next AgentService command of that type the app starts, or null after the wait. */
	private Intent nextCommand(final String type) throws Exception {
		final Intent[] found = new Intent[1];
		SessionSupport.await(() -> {
			for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedService()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(AgentService.class.getName())
						&& type.equals(i.getStringExtra("type"))) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The helper's command reaches AgentService; the app's message reaches the helper. */
	private void carriesTheDataChannel() throws Exception {
		server.sendToPhone(0, 231, 100, "home".getBytes("UTF-8"));
		assertNotNull(nextCommand("home"));

		assertTrue(ServiceBind.getInstance(null).agentSender.send(231, 41, "hi\0".getBytes("UTF-16LE"), 6));
		String sent = server.nextFromPhone(5000);
		while (sent != null && !sent.startsWith("231/41")) {
			sent = server.nextFromPhone(5000);
		}
		assertEquals("231/41 hi", sent);
	}

	@Test
	public void ktsrnAppCarriesTheSessionBesideTheInputApp() throws Exception {
		KtsrnService ktsrn = new KtsrnService();
		InputAppService input = new InputAppService();
		EngineApps.install(app, KtsrnService.PACKAGE, "com.raltetix.ktsrn.SrnService", KtsrnService.ACTION, ktsrn);
		EngineApps.install(app, InputAppService.PACKAGE, "com.raltetix.input.InputService", InputAppService.ACTION, input);
		server = SessionSupport.open();

		assertEquals("/data/app/com.raltetix.ktsrn/lib/libpsrn.so", ktsrn.library);
		// The input app is bound once the screen engine runs.
		SessionSupport.await(() -> input.height > 0);
		assertTrue(input.width > 0 && input.height > 0);
		assertEquals(GateConnector.getInstance().getCachedConfig(), EngineLink.readString(ktsrn.engine.lastCommand(2), 1));
		carriesTheDataChannel();

		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		SessionSupport.await(() -> ktsrn.engine.lastCommand(6) != null);
		assertEquals(90, ByteUtil.readInt(ktsrn.engine.lastCommand(6), 1));

		ServiceBind.disconnect();
		assertNotNull(ktsrn.engine.lastCommand(3));
	}

	/** The helper's screen command start (101), protocol 0: the engine's capture on (select 1), quality step 3. */
	private static final byte[] START_CAPTURE = new byte[13];

	static {
		START_CAPTURE[0] = 101;
		ByteUtil.writeInt(3, START_CAPTURE, ByteUtil.writeInt(1, START_CAPTURE, ByteUtil.writeInt(0, START_CAPTURE, 1)));
	}

	@Test
	public void engineAppCarriesTheSessionAndTakesTheInput() throws Exception {
		ScreenEngineService screen = new ScreenEngineService();
		InputEngineService input = new InputEngineService();
		EngineApps.install(app, ENGINE_PACKAGE, "com.raltetix.engine.ScreenService", ScreenEngineService.ACTION, screen);
		EngineApps.install(app, ENGINE_PACKAGE, "com.raltetix.engine.InputService", InputEngineService.ACTION, input);
		server = SessionSupport.open();

		assertEquals(GateConnector.getInstance().getCachedConfig(), EngineLink.readString(screen.engine.lastCommand(2), 1));
		SessionSupport.await(() -> input.address != null);
		assertEquals(EngineLink.readString(screen.engine.lastCommand(4), 1), input.address);
		assertTrue(input.width > 0 && input.height > 0);
		carriesTheDataChannel();

		// The helper's file offer comes on the file channel: the user is asked.
		byte[] name = "note.txt".getBytes("UTF-8");
		server.sendToPhone(2, 1, 0, ByteBuffer.allocate(8 + name.length).order(ByteOrder.LITTLE_ENDIAN)
				.putLong(4).put(name).array());
		assertNotNull(nextCommand("userconfirm"));

		// The helper's screen command that the engine passes on (code 5) reaches the screen channel.
		screen.engine.report(5, START_CAPTURE);
		SessionSupport.await(() -> screen.engine.lastCommand(1) != null);
		assertEquals(1, ByteUtil.readInt(screen.engine.lastCommand(10), 1));
		assertEquals(3, ByteUtil.readInt(screen.engine.lastCommand(1), 1));
	}

	@Test
	public void permissionAppIsChosenBeforeKtsrn() throws Exception {
		KtsrnService ktsrn = new KtsrnService();
		RspermService rsperm = new RspermService();
		EngineApps.install(app, KtsrnService.PACKAGE, "com.raltetix.ktsrn.SrnService", KtsrnService.ACTION, ktsrn);
		EngineApps.install(app, RSPERM_PACKAGE, "com.raltetix.rsperm.aa.PermService", null, rsperm);
		server = SessionSupport.open();

		assertEquals("/data/app/com.raltetix.rsperm.aa/lib/libpsrn.so", rsperm.library);
		assertNull(ktsrn.library);
		carriesTheDataChannel();
		// The session asks the engine for its packet size.
		SessionSupport.await(() -> rsperm.engine.lastCommand(18) != null);
		assertNotNull(rsperm.engine.lastCommand(18));
	}

	@Test
	public void disabledPermissionAppIsPassedOver() throws Exception {
		KtsrnService ktsrn = new KtsrnService();
		RspermService rsperm = new RspermService();
		EngineApps.install(app, KtsrnService.PACKAGE, "com.raltetix.ktsrn.SrnService", KtsrnService.ACTION, ktsrn);
		EngineApps.install(app, RSPERM_PACKAGE, "com.raltetix.rsperm.aa.PermService", null, rsperm);
		app.getPackageManager().setApplicationEnabledSetting(RSPERM_PACKAGE,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		server = SessionSupport.open();

		assertNull(rsperm.library);
		assertNotNull(ktsrn.engine.lastCommand(2));
	}

	@Test
	public void builtInEngineIsChosenFirst() throws Exception {
		File lib = new File(folder.getRoot(), "libpsrn.so");
		assertTrue(lib.createNewFile());
		app.getApplicationInfo().nativeLibraryDir = folder.getRoot().getPath();
		RspermService rsperm = new RspermService();
		EngineApps.install(app, RSPERM_PACKAGE, "com.raltetix.rsperm.aa.PermService", null, rsperm);
		server = SessionSupport.open();

		assertNull(rsperm.library);
		assertTrue(EngineLink.readString(ShadowNativeBridge.engine.lastCommand(2), 1)
				.startsWith(GateConnector.getInstance().getCachedConfig()));
		carriesTheDataChannel();
	}

	/** This app's Sony service, declared as on a Sony build; binding it gives what its onBind returns. */
	private SonyRCService installSonyService() {
		ServiceInfo sony = new ServiceInfo();
		sony.packageName = app.getPackageName();
		sony.name = SonyRCService.class.getName();
		sony.applicationInfo = app.getApplicationInfo();
		shadowOf(app.getPackageManager()).addOrUpdateService(sony);
		SonyRCService service = Robolectric.buildService(SonyRCService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(sony.packageName, sony.name),
				service.onBind(new Intent()));
		return service;
	}

	@Test
	public void sonyServiceCarriesTheSession() throws Exception {
		// A loadable library file stands in for the engine library's file; the shadow does its work.
		Files.copy(Paths.get(System.getProperty("java.home"), "lib", "libsyslookup.so"),
				new File(folder.getRoot(), "libpsrn.so").toPath());
		app.getApplicationInfo().nativeLibraryDir = folder.getRoot().getPath();
		SonyApi api = new SonyApi(app);
		ReflectionHelpers.setStaticField(SonyRCService.class, "sonyPerm", api);
		SonyRCService service = installSonyService();
		server = SessionSupport.open();

		byte[] init = ((ShadowSonyRCService) Shadow.extract(service)).engine.lastCommand(0x11);
		assertEquals(api.getScreenRect().right, ByteUtil.readInt(init, 1));
		assertEquals(api.getScreenRect().bottom, ByteUtil.readInt(init, 5));
		carriesTheDataChannel();
	}

	@Test
	public void sonyServiceWithoutTheSonyApiLeavesTheSessionToTheApp() throws Exception {
		installSonyService();
		server = SessionSupport.open();

		assertTrue(ServiceBind.getInstance(null).isStandalone());
		carriesTheDataChannel();
	}

	@Test
	public void helpersScreenCommandFromTheEngineReachesIt() throws Exception {
		RspermService rsperm = new RspermService();
		EngineApps.install(app, RSPERM_PACKAGE, "com.raltetix.rsperm.aa.PermService", null, rsperm);
		server = SessionSupport.open();

		rsperm.engine.report(5, START_CAPTURE);
		SessionSupport.await(() -> rsperm.engine.lastCommand(1) != null);
		assertEquals(1, ByteUtil.readInt(rsperm.engine.lastCommand(10), 1));
		assertEquals(3, ByteUtil.readInt(rsperm.engine.lastCommand(1), 1));
	}

	/** The network type the session recorded last. */
	private static int networkType() {
		return ReflectionHelpers.getField(ServiceBind.getInstance(null), "networkType");
	}

	/** Sends the system's broadcast until the session records the type (a task that runs drops it). */
	private void networkChange(Intent change, int type) throws Exception {
		for (int i = 0; i < 3 && networkType() != type; i++) {
			app.sendBroadcast(change);
			SessionSupport.await(() -> networkType() == type);
		}
		assertEquals(type, networkType());
	}

	@Test
	public void wifiTurnedOffWhileOnWifiStopsTheEngineScreenSending() throws Exception {
		RspermService rsperm = new RspermService();
		EngineApps.install(app, RSPERM_PACKAGE, "com.raltetix.rsperm.aa.PermService", null, rsperm);
		server = SessionSupport.open();

		// On mobile data: recorded, the screen sending goes on.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
		networkChange(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 3);
		assertNull(rsperm.engine.lastCommand(10));

		// Back on Wi-Fi, then Wi-Fi is turned off: the engine's screen sending stops.
		SessionSupport.useWifi();
		networkChange(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 11);
		networkChange(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING), -1);
		assertEquals(0, ByteUtil.readInt(rsperm.engine.lastCommand(10), 1));
	}
}
