/*
 * Filters rotation callbacks from the orientation manager before passing them to the manager,
 * which restarts capture at the new rotation. A callback counts as a change only when the rotation
 * differs and is not the opposite of the previous one. Any exception is logged rather than thrown
 * back to the caller.
 */
package com.raltetix.vdo;

import android.util.Log;
import android.view.Surface;

import com.raltetix.rs.util.RemoteLog;

final class OrientationChangeHandler implements OrientationListener {
	final VdoManager manager;
	OrientationChangeHandler(VdoManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onOrientationChanged(int previousRotation, int newRotation) {
		RemoteLog.info(manager.tag, "orientationCallBack : " + newRotation);
		try {
			// Once release has cleared the orientation manager, late callbacks are dropped.
			if (manager.orientationManager == null) {
				return;
			}
			// turning to the opposite rotation is not treated as a change
			boolean changed = false;
			// Moves between 0 and 180, or between 90 and 270, leave changed false.
			if (previousRotation != newRotation) {
				switch (previousRotation) {
					case Surface.ROTATION_0:
						changed = newRotation != Surface.ROTATION_180;
						break;
					case Surface.ROTATION_90:
						changed = newRotation != Surface.ROTATION_270;
						break;
					case Surface.ROTATION_180:
						changed = newRotation != Surface.ROTATION_0;
						break;
					case Surface.ROTATION_270:
						changed = newRotation != Surface.ROTATION_90;
						break;
					// A previous value outside the four Surface constants counts as a change for
					// any different new value.
					default:
						changed = true;
						break;
				}
			}
			if (changed) {
				manager.onOrientationChanged(newRotation);
			}
		} catch(Exception e) {
			RemoteLog.error(manager.tag, Log.getStackTraceString(e));
		}
	}
};
