package com.raltetix.vdo;

import android.util.Log;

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
			// Ignores callbacks that arrive after release cleared the orientation manager.
			if (manager.orientationManager == null) {
				return;
			}
			// turning to the opposite rotation is not treated as a change
			boolean changed = false;
			// Rotations 0 to 3 are quarter turns. A half turn keeps the width and height, so no
			// restart is needed; any other value counts as a change.
			if (previousRotation != newRotation) {
				switch (previousRotation) {
					case 0:
						changed = newRotation != 2;
						break;
					case 1:
						changed = newRotation != 3;
						break;
					case 2:
						changed = newRotation != 0;
						break;
					case 3:
						changed = newRotation != 1;
						break;
					default:
						changed = true;
						break;
				}
			}
			if (changed) {
				manager.onOrientationChanged(newRotation);
			}
		} catch(Exception e) {
			// Exceptions are logged so a failed restart does not escape into the orientation
			// callback.
			RemoteLog.error(manager.tag, Log.getStackTraceString(e));
		}
	}
};
