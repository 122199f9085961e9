package com.raltetix.vdo;

import android.graphics.Bitmap;

/**
 * Holds the bitmap a captured frame is copied into before it is drawn; the bitmap is made again
 * only when the frame size changes.
 */
final class SurfaceBuffer {

	private Bitmap bitmap = null;

	/**
	 * An ARGB_8888 bitmap of the given size, whose bytes are laid out as RGBA frames are.
	 */
	synchronized Bitmap getBitmap(int width, int height) {
		if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
			if (bitmap != null) {
				bitmap.recycle();
			}
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		return bitmap;
	}

	synchronized void release() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
