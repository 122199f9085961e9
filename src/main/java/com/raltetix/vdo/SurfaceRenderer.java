package com.raltetix.vdo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;

import com.raltetix.rs.util.RemoteLog;

import java.nio.ByteBuffer;

/**
 * Rendering to a Surface
 */
final class SurfaceRenderer implements GlRenderer {

    private Bitmap bitmap	= null;
    private Surface surface = null;
    private Rect clipRect = null;
    final VirtualDisplayHelper owner;
    
	private SurfaceRenderer(VirtualDisplayHelper owner, Surface surface) {
		super();

		this.owner = owner;
		this.surface = surface;
	}
	

	@Override
	public void initClip() {
		clipRect = new Rect();
	}
	
	@SuppressWarnings("unused")
	@Override
	public void drawFrame(ByteBuffer buffer, int width, int height, int pixelStride, int rowStride) {
		// Width is rowStride / pixelStride, so the bitmap is as wide as a whole row, padding
		// included; sized once, later size changes are ignored.
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(rowStride / pixelStride, height, Bitmap.Config.ARGB_8888);
		}
		
		if (surface.isValid()) {
			try {
				// Before initClip runs, clipRect is null and the whole surface is locked.
				Canvas canvas = surface.lockCanvas(clipRect);
				try {
					bitmap.copyPixelsFromBuffer(buffer);
					canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
				} finally {
					surface.unlockCanvasAndPost(canvas);
				}
			} catch (Exception e) {
				RemoteLog.error("VirtualDisplayHelper", Log.getStackTraceString(e));
			}
		}	
	}
	
	@Override
	public void release() {
		// bitmap is still null if no frame has been drawn.
		if (bitmap != null) {
			bitmap.recycle();
		}
		bitmap = null;
		surface = null;
		clipRect = null;
	}
}
