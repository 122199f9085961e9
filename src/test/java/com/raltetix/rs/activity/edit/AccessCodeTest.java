package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.home.MainActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.session.SessionSupport;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.chat.ChatItem;
import com.raltetix.rs.chat.ChatState;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.exception.ConnectionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The access code against the stand-in gateway: an empty code is refused by the screen, a code the
 * gateway did not issue shows its error text, an issued one opens the session over the stand-in
 * relay, and chat lines go both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessCodeTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = SessionSupport.startServer();
	}

	@After
	public void tearDown() {
		// The session ends the way the app ends it, so later tests start without one.
		ServiceBind.disconnect();
		server.stop();
	}

	private void submit(AutoConnActivity screen, String code) {
		((EditText) screen.findViewById(R.id.et_access_code)).setText(code);
		screen.submitAccessCode();
	}

	private void waitFor(View view) throws InterruptedException {
		for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	private static String lastChatLine() {
		return ChatState.items == null || ChatState.items.isEmpty() ? ""
				: String.valueOf(((ChatItem) ChatState.items.get(ChatState.items.size() - 1)).text);
	}

	@Test
	public void linkStartsIntroWithItsCode() {
		UrlSchemeActivity link = Robolectric.buildActivity(UrlSchemeActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("remotesupport://start?key=room7&accesscode=123456"))).setup().get();
		Intent intro = shadowOf(link).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals("123456", intro.getStringExtra("conncode"));
	}

	@Test
	public void retryGoesBackHome() {
		AutoConnActivity screen = Robolectric.buildActivity(AutoConnActivity.class).setup().get();
		screen.findViewById(R.id.btn_access_code_retry).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void codeIsCheckedThenTheSessionCarriesChat() throws Exception {
		AutoConnActivity screen = Robolectric.buildActivity(AutoConnActivity.class).setup().get();

		submit(screen, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.manual_codelength), ShadowToast.getTextOfLatestToast());

		submit(screen, "000000".equals(server.issueCode()) ? "111111" : "000000");
		waitFor(screen.connectFailLayout);
		assertEquals(ConnectionException.getErrorMessage(20001),
				((TextView) screen.findViewById(R.id.tv_autoconn_status)).getText().toString());
		// The failure view's buttons: the call centre's number in the dialer, and the code input again.
		screen.findViewById(R.id.btn_call_center).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + screen.getString(R.string.call_center_number), dial.getDataString());
		screen.findViewById(R.id.btn_access_code_again).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_access_code).getVisibility());

		String code = server.issueCode();
		submit(screen, code);
		for (int i = 0; i < 200 && GateConnector.getInstance().getCachedConfig() == null; i++) {
			Thread.sleep(25);
		}
		assertNotNull(GateConnector.getInstance().getCachedConfig());
		assertTrue(GateConnector.getInstance().getCachedConfig().contains("127.0.0.1"));

		// The session: the data channel reaches the relay and the session service starts.
		for (int i = 0; i < 400 && !server.hasChannel(0); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(server.hasChannel(0));

		// Chat both ways over the session: the helper's line becomes a row; the send button waits
		// for text.
		ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class).setup().get();
		assertFalse(chat.findViewById(R.id.btnsend).isEnabled());
		server.sendChat("hello from the helper");
		for (int i = 0; i < 200 && !lastChatLine().equals("hello from the helper"); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("hello from the helper", lastChatLine());
		ListView rows = (ListView) chat.findViewById(R.id.chatlist);
		assertEquals(ChatState.items.get(ChatState.items.size() - 1),
				rows.getAdapter().getItem(rows.getAdapter().getCount() - 1));
		((EditText) chat.findViewById(R.id.txtsend)).setText("hello from the phone");
		assertTrue(chat.findViewById(R.id.btnsend).isEnabled());
		chat.findViewById(R.id.btnsend).performClick();
		String sent = server.nextFromPhone(5000);
		while (sent != null && !sent.startsWith("231/41")) {
			sent = server.nextFromPhone(5000);
		}
		assertEquals("231/41 hello from the phone", sent);
	}
}
