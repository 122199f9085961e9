package com.raltetix.commons.voicechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The voice button: without a licence the SDK stand-in refuses, registration fails, and the user
 * is told that voice chat could not start; the SDK's register and call events reach the voice chat.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest {

	@Test
	public void voiceButtonWithoutLicenceTellsItFailed() throws Exception {
		ServiceBind.getInstance(RuntimeEnvironment.getApplication()).voiceChat.toggle();
		String failed = RuntimeEnvironment.getApplication().getString(R.string.voicechat_failed);
		for (int i = 0; i < 600 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sdkEventsReachTheVoiceChat() {
		// Behind the licence check, as the SDK would call the application.
		P2pApplication app = (P2pApplication) RuntimeEnvironment.getApplication();
		PortSIPVoiceChat voice = new PortSIPVoiceChat(app, null);
		app.onRegisterSuccess("OK", 200);
		assertTrue(voice.isRegisterChecked);
		assertTrue(app.isInitialized());

		// An incoming call is answered on the first free line; the stand-in has no such call, so
		// the answer fails and the line is free again.
		app.onInviteIncoming(7L, "helper", "sip:helper@127.0.0.1");
		assertTrue(app.getLines()[0].isFree());

		voice.offline();
		assertFalse(app.isInitialized());
	}
}
