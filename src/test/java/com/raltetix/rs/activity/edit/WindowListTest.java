package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.session.SessionSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The consultation windows come from the gateway; the window row lists them to choose from.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowListTest {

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

	@Test
	public void windowsFromTheGatewayAreOffered() throws Exception {
		server.openWindow("Phones", "Help with your phone");
		server.openWindow("Billing", "Questions about bills");
		WindowIntroActivity intro = Robolectric.buildActivity(WindowIntroActivity.class).setup().get();
		for (int i = 0; i < 200 && intro.windowList == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(intro.windowList);
		intro.findViewById(R.id.layout_windowItem).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog list = ShadowDialog.getLatestDialog();
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.popup_list);
		assertEquals(2, rows.getChildCount());
		assertEquals("Billing", ((TextView) rows.getChildAt(1).findViewById(R.id.index_item_name)).getText().toString());
	}
}
