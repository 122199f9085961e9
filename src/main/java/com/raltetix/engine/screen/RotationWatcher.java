package com.raltetix.engine.screen;

import android.os.RemoteException;
import android.view.Surface;

import com.raltetix.rs.util.RemoteLog;

import java.util.TimerTask;

final class RotationWatcher extends TimerTask {

	final ScreenServiceCaller owner;
	private int lastOrientation = Surface.ROTATION_0;

	RotationWatcher(ScreenServiceCaller owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		int currentOrientation = owner.display.getOrientation();
		if (lastOrientation == currentOrientation) {			
			return;
		}
		
		try {
			ScreenServiceCaller.sendScreenRotate(currentOrientation*90);
			lastOrientation = currentOrientation;
		} catch (RemoteException caught) {
			RemoteLog.error(ScreenServiceCaller.TAG, caught.toString());
		}
	}
}
