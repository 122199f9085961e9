package stubs.device;

import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.view.Display;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's compositor mirroring the screen into a virtual display, as a
 * Robolectric shadow of VirtualDisplay: when a virtual display is made on a surface, the screen is
 * composed once into that surface (a frame posted on it), as the compositor does for the first
 * frame. Robolectric draws no screen, so the frame is plain black.
 */
@Implements(VirtualDisplay.class)
public class ShadowScreenMirror {

	@RealObject
	private VirtualDisplay display;

	@Implementation
	protected void __constructor__(DisplayManagerGlobal global, Display shown, IVirtualDisplayCallback token,
			Surface surface) {
		Shadow.invokeConstructor(VirtualDisplay.class, display, ClassParameter.from(DisplayManagerGlobal.class, global),
				ClassParameter.from(Display.class, shown), ClassParameter.from(IVirtualDisplayCallback.class, token),
				ClassParameter.from(Surface.class, surface));
		if (surface != null && surface.isValid()) {
			Canvas canvas = surface.lockCanvas(null);
			canvas.drawColor(Color.BLACK);
			surface.unlockCanvasAndPost(canvas);
		}
	}
}
