/*
 * Timer task that polls the display orientation and sends each changed rotation, in degrees, to
 * the native side.
 */
package com.raltetix.rsperm;

import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;

import java.util.TimerTask;

final class RotationWatcher extends TimerTask {
	private int lastOrientation = 0;
	final SrnCaller owner;
	
	RotationWatcher(SrnCaller srnCaller) {
		owner = srnCaller;
	}

	@Override
	public void run() {
		int orientation = owner.display.getOrientation();
		if(lastOrientation != orientation){
			// Converts quarter turns to degrees, so 1 gives 90 and 3 gives 270. Because
			// lastOrientation starts at 0, nothing is sent before the first change.
			int rotation = orientation * 90;
			RemoteLog.debug(SrnCaller.TAG, "perm rotate: " + rotation);
			byte[] packet = new byte[8];
			packet[0] = 6;
			boolean updated = NativeBridge.jd2n(packet, ByteUtil.writeInt(rotation, packet, 1)) > 0;
			if(updated) {// on failure the next tick tries again
				lastOrientation = orientation;
			}
		}
	}
}
