package stubs.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;

/**
 * Stand-in for a device's hardware video encoder fed through its input surface, as a Robolectric
 * shadow of MediaCodec. Robolectric's own ShadowMediaCodec (kept as the base, with the codecs a
 * test adds by ShadowMediaCodec.addEncoder) takes input buffers only; here each frame drawn and
 * posted on the input surface becomes one input buffer holding the frame's pixels, which the
 * codec then encodes into an output buffer.
 */
@Implements(MediaCodec.class)
public class ShadowSurfaceEncoder extends ShadowMediaCodec {

	@RealObject
	private MediaCodec codec;

	@Implementation
	protected Surface createInputSurface() {
		return new InputSurface(codec);
	}

	/**
	 * The encoder's input surface: a canvas drawn on it is posted to the codec as one frame.
	 */
	private static final class InputSurface extends Surface {
		private final MediaCodec codec;
		private Bitmap frame;

		InputSurface(MediaCodec codec) {
			this.codec = codec;
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			MediaFormat format = codec.getInputFormat();
			int width = format.getInteger(MediaFormat.KEY_WIDTH);
			int height = format.getInteger(MediaFormat.KEY_HEIGHT);
			if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
				frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(frame);
		}

		@Override
		public Canvas lockHardwareCanvas() {
			return lockCanvas(null);
		}

		/**
		 * Queues the frame's pixels as one input buffer (as much as the buffer holds); a frame
		 * that finds no free input buffer is dropped, as a busy encoder drops it.
		 */
		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			int index = codec.dequeueInputBuffer(0);
			if (index < 0) {
				return;
			}
			ByteBuffer pixels = ByteBuffer.allocate(frame.getByteCount());
			frame.copyPixelsToBuffer(pixels);
			pixels.flip();
			ByteBuffer input = codec.getInputBuffer(index);
			input.clear();
			pixels.limit(Math.min(pixels.limit(), input.remaining()));
			input.put(pixels);
			codec.queueInputBuffer(index, 0, input.position(), System.nanoTime() / 1000, 0);
		}
	}
}
