package com.raltetix.vdo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Frames that take long to send lower the encoder's bit rate, as VdoChannel reports each frame to
 * the monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class BitrateTest {

	private static int afterFrames(long millisEach) throws InterruptedException {
		AdjustBitRate rate = new AdjustBitRate();
		rate.configure(320, 464);
		BitrateMonitor monitor = new BitrateMonitor();
		monitor.setListener(rate);
		// Ten frames are averaged; the eleventh is judged.
		for (int i = 0; i < 11; i++) {
			monitor.markStart();
			Thread.sleep(millisEach);
			monitor.markEnd();
			monitor.onFrame();
		}
		return rate.getBitrate();
	}

	@Test
	public void slowFramesLowerTheBitrate() throws Exception {
		AdjustBitRate base = new AdjustBitRate();
		base.configure(320, 464);
		assertTrue(afterFrames(70) < base.getBitrate());
	}
}
