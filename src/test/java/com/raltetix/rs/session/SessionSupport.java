package com.raltetix.rs.session;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.SupportService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * Opens a session the way a user does (the stand-in server issues a code, the access-code screen
 * submits it), runs the session service as the host would, and ends the session the way the app
 * does.
 */
public final class SessionSupport {

	private static ServiceController<SupportService> service;

	/**
	 * Starts the stand-in server and points the app's settings at it, as a user would (saved, and
	 * in effect as after a save or a start); the gateway's answer kept from an earlier test is
	 * dropped.
	 */
	public static StubServer startServer() throws Exception {
		StubServer server = new StubServer();
		int port = server.start(0);
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
				.putString("address", "127.0.0.1:" + port).putBoolean("ssl", false).commit();
		GateConnector.loadSettings();
		GateConnector.getInstance().cachedConfig = null;
		return server;
	}

	/** The phone is on Wi-Fi, so no data-charge notice comes first. */
	public static void useWifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Named as a device names it ("WIFI"); Robolectric's own network has no type name.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	public static StubServer open() throws Exception {
		return open(startServer());
	}

	/** Opens a session on a server that startServer gave (and the test then set up). */
	public static StubServer open(StubServer server) throws Exception {
		useWifi();
		AutoConnActivity screen = Robolectric.buildActivity(AutoConnActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.et_access_code)).setText(server.issueCode());
		screen.findViewById(R.id.btn_access_code_connect).performClick();
		for (int i = 0; i < 400 && !server.hasChannel(0); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!server.hasChannel(0)) {
			throw new AssertionError("the session did not reach the relay");
		}
		// The host's part: run the session service the app started.
		for (int i = 0; i < 200; i++) {
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (started != null && SupportService.class.getName().equals(started.getComponent().getClassName())) {
				service = Robolectric.buildService(SupportService.class, started).create().startCommand(0, 1);
				break;
			}
			if (started == null) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		return server;
	}

	public static void close(StubServer server) {
		ServiceBind.disconnect();
		// The host ends the session service the app stops.
		if (service != null) {
			service.destroy();
			service = null;
		}
		server.stop();
	}

	/** Runs the main looper until the condition holds or about ten seconds pass (a loaded machine is slow). */
	public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400 && !condition.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
