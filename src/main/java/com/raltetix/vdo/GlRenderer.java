package com.raltetix.vdo;

import java.nio.ByteBuffer;

/**
 * Draws the captured frames onto an output surface.
 */
interface GlRenderer {

	/**
	 * Limits drawing to the frame's own area, leaving out the rows' padding.
	 */
	void initClip();

	/**
	 * Draws one RGBA frame: rowStride is the full length of a row in bytes, padding included,
	 * pixelStride the bytes of one pixel.
	 */
	void drawFrame(ByteBuffer buffer, int width, int height, int pixelStride, int rowStride);

	void release();
}
