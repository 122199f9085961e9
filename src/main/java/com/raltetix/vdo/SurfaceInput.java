package com.raltetix.vdo;

import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.raltetix.rs.util.RemoteLog;

/**
 * The surface the virtual display draws into: an RGBA ImageReader whose frames are handed, on a
 * thread of their own, to the renderer.
 */
final class SurfaceInput implements ImageReader.OnImageAvailableListener {
	private static final String TAG = "SurfaceInput";

	private GlRenderer renderer = null;
	private ImageReader reader = null;
	private HandlerThread thread = null;

	void setRenderer(GlRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Makes the input surface for frames of the given size.
	 */
	void prepare(int width, int height) {
		thread = new HandlerThread(TAG);
		thread.start();
		reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
		reader.setOnImageAvailableListener(this, new Handler(thread.getLooper()));
		if (renderer != null) {
			renderer.initClip();
		}
	}

	/**
	 * Valid only after prepare.
	 */
	Surface getSurface() {
		return reader.getSurface();
	}

	@Override
	public void onImageAvailable(ImageReader imageReader) {
		Image image = null;
		try {
			// Frames that came in while the last one was drawn are skipped.
			image = imageReader.acquireLatestImage();
			if (image == null || renderer == null) {
				return;
			}
			Image.Plane plane = image.getPlanes()[0];
			renderer.drawFrame(plane.getBuffer(), image.getWidth(), image.getHeight(), plane.getPixelStride(),
					plane.getRowStride());
		} catch (Exception e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
		} finally {
			if (image != null) {
				image.close();
			}
		}
	}

	/**
	 * Stops the frame thread (waiting for a frame being drawn) before the reader closes, so no
	 * frame reaches the renderer afterwards.
	 */
	void release() {
		if (reader != null) {
			reader.setOnImageAvailableListener(null, null);
		}
		if (thread != null) {
			thread.quitSafely();
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			thread = null;
		}
		if (reader != null) {
			reader.close();
			reader = null;
		}
		renderer = null;
	}
}
