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
	 * Draws one RGBA frame: rowPadding is the full length of a row in bytes (the row stride),
	 * pixelStride the bytes of one pixel.
	 */
	void drawFrame(ByteBuffer buffer, int width, int height, int pixelStride, int rowPadding);

	void release();
}
