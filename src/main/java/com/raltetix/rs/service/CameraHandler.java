package com.raltetix.rs.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class CameraHandler extends Handler {

	final AgentService service;

	CameraHandler(AgentService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		RemoteLog.info("AgentService", "cameraHandler");
		try {
			// Uses the service's own camera path when an alternate camera is required, else the
			// still-image intent.
			if (AppUtil.useAlternateCamera()) {
				service.openCamera();
			} else {
				// NEW_TASK is required because the activity is started from a service context, not
				// an activity.
				service.startActivity(
						new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		} catch (Exception e) {
			RemoteLog.error("AgentService", "off_CAMERA");
		}
	}
}
