package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.raltetix.vdo.ProjectionActivity;
import com.raltetix.vdo.VdoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Screen sharing asks for the user's consent; a refusal is reported to the helper (231/121).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest extends SessionTestCase {


	@Test
	public void refusedConsentIsReportedToTheHelper() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new VdoManager(app).requestProjection();
		Intent[] consent = new Intent[1];
		SessionSupport.await(() -> (consent[0] = shadowOf(app).getNextStartedActivity()) != null
				&& consent[0].getComponent() != null
				&& consent[0].getComponent().getClassName().equals(ProjectionActivity.class.getName()));
		assertNotNull(consent[0]);

		ProjectionActivity screen = Robolectric.buildActivity(ProjectionActivity.class, consent[0]).setup().get();
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();

		String sent = server.nextFromPhone(5000);
		while (sent != null && !sent.startsWith("231/121")) {
			sent = server.nextFromPhone(5000);
		}
		assertEquals("231/121 ", sent);
	}
}
