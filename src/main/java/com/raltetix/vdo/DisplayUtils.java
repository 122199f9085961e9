package com.raltetix.vdo;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Sizes of the default display, for the screen capture and the system information.
 */
public final class DisplayUtils {

	private DisplayUtils() {
	}

	/**
	 * The full (real) size of the default display as it is when the display is turned to the
	 * given rotation (a Surface.ROTATION_* value): 0 and 180 give the natural size, 90 and 270
	 * the natural size turned. The rect starts at 0,0, so right and bottom are the width and the
	 * height.
	 */
	public static Rect getScreenRect(Context context, int rotation) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getRealSize(size);

		// The real size is the one of the current rotation; it is turned when the asked rotation
		// lies a quarter turn away.
		if (isQuarterTurn(display.getRotation()) != isQuarterTurn(rotation)) {
			return new Rect(0, 0, size.y, size.x);
		}
		return new Rect(0, 0, size.x, size.y);
	}

	private static boolean isQuarterTurn(int rotation) {
		return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
	}
}
