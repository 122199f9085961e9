package com.raltetix.vdo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.raltetix.rs.util.RemoteLog;

import java.nio.ByteBuffer;

/**
 * Draws each captured frame onto the output surface (the encoder's input surface) through a
 * hardware canvas, which an encoder surface accepts where a software canvas may fail.
 */
final class SurfaceRenderer2 implements GlRenderer {
	private static final String TAG = "SurfaceRenderer2";

	private SurfaceBuffer buffer;
	private Surface output;
	private final int width;
	private final int height;
	private Rect clipRect = null;

	SurfaceRenderer2(SurfaceBuffer buffer, Surface output, int width, int height) {
		this.buffer = buffer;
		this.output = output;
		this.width = width;
		this.height = height;
	}

	@Override
	public void initClip() {
		clipRect = new Rect(0, 0, width, height);
	}

	@Override
	public void drawFrame(ByteBuffer frame, int width, int height, int pixelStride, int rowStride) {
		Surface surface = output;
		if (surface == null || !surface.isValid()) {
			return;
		}
		try {
			// The bitmap is as wide as a whole row, padding included, so the bytes copy straight
			// in; the clip leaves the padding out when it is drawn. A buffer without the last
			// row's padding is copied into one of the bitmap's whole size first.
			Bitmap bitmap = buffer.getBitmap(rowStride / pixelStride, height);
			frame.rewind();
			if (frame.remaining() < bitmap.getByteCount()) {
				frame = ByteBuffer.allocate(bitmap.getByteCount()).put(frame);
				frame.rewind();
			}
			bitmap.copyPixelsFromBuffer(frame);

			Canvas canvas = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? surface.lockHardwareCanvas() : surface.lockCanvas(null);
			try {
				if (clipRect != null) {
					canvas.drawBitmap(bitmap, clipRect, clipRect, null);
				} else {
					canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
				}
			} finally {
				surface.unlockCanvasAndPost(canvas);
			}
		} catch (Exception e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * Lets go of the output; the surface itself belongs to the encoder, and the bitmap to the
	 * buffer.
	 */
	@Override
	public void release() {
		output = null;
		buffer = null;
		clipRect = null;
	}
}
