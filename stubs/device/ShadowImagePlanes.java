package stubs.device;

import android.media.Image;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.ByteBuffer;

/**
 * Stand-in for the device's graphics buffers behind an ImageReader image, as a Robolectric shadow
 * of ImageReader.SurfaceImage (Robolectric's own ShadowSurfaceImage kept as the base). Robolectric
 * gives its images no planes; here an image has one RGBA plane of the reader's size, 4 bytes a
 * pixel and rows without padding, unless a test sets rowPadding. Robolectric keeps no pixels drawn on the reader's surface, so
 * the plane's pixels are blank.
 */
@Implements(className = "android.media.ImageReader$SurfaceImage")
public class ShadowImagePlanes extends ShadowImageReader.ShadowSurfaceImage {

	@RealObject
	private Image image;

	/** Bytes after each row but the last, as some devices lay a plane out; none by default. */
	public static int rowPadding = 0;

	@Implementation
	protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws Exception {
		Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
		int width = image.getWidth();
		int rowStride = width * 4 + rowPadding;
		Object planes = java.lang.reflect.Array.newInstance(planeClass, 1);
		java.lang.reflect.Array.set(planes, 0, ReflectionHelpers.callConstructor(planeClass,
				ClassParameter.from(image.getClass(), image), ClassParameter.from(int.class, rowStride),
				ClassParameter.from(int.class, 4),
				ClassParameter.from(ByteBuffer.class, ByteBuffer.allocate(rowStride * (image.getHeight() - 1) + width * 4))));
		return planes;
	}
}
