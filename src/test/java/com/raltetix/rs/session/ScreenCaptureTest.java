package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;

import java.nio.ByteBuffer;

import com.raltetix.rs.service.SupportService;
import com.raltetix.vdo.ProjectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import stubs.device.ProjectionGrant;
import stubs.device.ShadowImagePlanes;


/**
 * Screen sharing asks for the user's consent; a refusal is reported to the helper (231/121), an
 * allowed capture streams the stream header and the encoded screen on the video channel, and a
 * rotation restarts the capture with a new header.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest extends SessionTestCase {

	private static final int VIDEO = 1;

	@Test
	public void refusedConsentIsReportedToTheHelper() throws Exception {
		answerConsent(Activity.RESULT_CANCELED, null);

		String sent = server.nextFromPhone(5000);
		while (sent != null && !sent.startsWith("231/121")) {
			sent = server.nextFromPhone(5000);
		}
		assertEquals("231/121 ", sent);
	}

	@Test
	public void allowedCaptureSendsHeaderAndFrames() throws Exception {
		answerConsent(Activity.RESULT_OK, ProjectionGrant.allow());

		assertTrue(nextVideo().startsWith("1/0 "));
		awaitVideo("2/");
	}

	@Test
	public void paddedRowsWithoutTheLastPaddingStillStream() throws Exception {
		ShadowImagePlanes.rowPadding = 64;
		try {
			answerConsent(Activity.RESULT_OK, ProjectionGrant.allow());
			awaitVideo("2/");
		} finally {
			ShadowImagePlanes.rowPadding = 0;
		}
	}

	@Test
	public void rotationRestartsCapture() throws Exception {
		answerConsent(Activity.RESULT_OK, ProjectionGrant.allow());
		awaitVideo("2/");

		Display display = ((DisplayManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
		shadowOf(display).setRotation(Surface.ROTATION_90);
		shadowOf(Looper.getMainLooper()).idle();

		awaitVideo("1/0 ");
		awaitVideo("2/");
	}

	/**
	 * The helper asks for the screen as video; the consent screen opens and gets the user's answer
	 * as the system's consent screen gives it. A device encoder for the stream is in place.
	 */
	private void answerConsent(int result, Intent data) throws Exception {
		ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64 * 1024,
				64 * 1024, (in, out) -> out.put((ByteBuffer) in.limit(Math.min(in.limit(), out.remaining())))));
		Application app = RuntimeEnvironment.getApplication();
		SupportService.instance.startScreenCapture();
		Intent[] consent = new Intent[1];
		SessionSupport.await(() -> (consent[0] = shadowOf(app).getNextStartedActivity()) != null
				&& consent[0].getComponent() != null
				&& consent[0].getComponent().getClassName().equals(ProjectionActivity.class.getName()));
		assertNotNull(consent[0]);

		ProjectionActivity screen = Robolectric.buildActivity(ProjectionActivity.class, consent[0]).setup().get();
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(asked, result, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String nextVideo() throws Exception {
		String sent = server.nextFromPhone(VIDEO, 5000);
		assertNotNull("nothing came on the video channel", sent);
		return sent;
	}

	/** Waits for a message starting so on the video channel; fails when the channel falls silent. */
	private void awaitVideo(String start) throws Exception {
		String sent = nextVideo();
		while (!sent.startsWith(start)) {
			sent = nextVideo();
		}
	}
}
