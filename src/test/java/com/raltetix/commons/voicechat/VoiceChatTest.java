package com.raltetix.commons.voicechat;

import static org.junit.Assert.assertEquals;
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
 * is told that voice chat could not start.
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
}
