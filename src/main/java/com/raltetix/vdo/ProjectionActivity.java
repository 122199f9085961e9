package com.raltetix.vdo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raltetix.rs.util.RemoteLog;

/**
 * Asks the user to allow the screen capture, keeps the MediaProjection granted, and broadcasts
 * the result (VdoManager's BIND_RESULT action, the own package as category) to the waiting
 * VdoManager. It shows nothing of its own and finishes with the answer.
 */
public final class ProjectionActivity extends Activity {
	private static final String TAG = "ProjectionActivity";
	private static final int REQUEST_PROJECTION = 1;

	/** The projection the user granted; null before that and after VdoManager's release. */
	public static MediaProjection mediaProjection = null;

	private MediaProjectionManager projectionManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		// A recreated activity is still waiting for the answer to its first request.
		if (savedInstanceState != null) {
			return;
		}
		try {
			startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_PROJECTION);
		} catch (Exception e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
			sendResult(VdoManager.BIND_RESULT_FAIL);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PROJECTION) {
			return;
		}
		int result = VdoManager.BIND_RESULT_FAIL;
		if (resultCode == RESULT_OK && data != null) {
			try {
				MediaProjection projection = projectionManager.getMediaProjection(resultCode, data);
				if (projection != null) {
					// Android 14 wants a callback before the first virtual display is made.
					projection.registerCallback(new ProjectionCallback(), new Handler(Looper.getMainLooper()));
					if (mediaProjection != null) {
						mediaProjection.stop();
					}
					mediaProjection = projection;
					result = VdoManager.BIND_RESULT_OK;
				}
			} catch (Exception e) {
				RemoteLog.error(TAG, Log.getStackTraceString(e));
			}
		}
		RemoteLog.info(TAG, "projection result : " + resultCode + " -> " + result);
		sendResult(result);
		finish();
	}

	private void sendResult(int result) {
		Intent intent = new Intent(VdoManager.ACTION_BIND_RESULT);
		intent.addCategory(getPackageName());
		intent.setPackage(getPackageName());
		intent.putExtra(VdoManager.EXTRA_BIND_RESULT, result);
		sendBroadcast(intent);
	}

	/**
	 * Logs the end of the projection (stopped by the user or the system).
	 */
	private static final class ProjectionCallback extends MediaProjection.Callback {
		@Override
		public void onStop() {
			RemoteLog.info(TAG, "projection stopped");
		}
	}
}
