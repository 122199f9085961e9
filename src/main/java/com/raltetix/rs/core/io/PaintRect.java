/*
 * Holds a Paint with four short edge coordinates, all public and mutable.
 */
package com.raltetix.rs.core.io;

import android.graphics.Paint;

public final class PaintRect {
    public short bottom;
    public short left;
    public Paint paint;
    public short right;
    public short top;

    /**
     * Takes the edges as left, top, right, bottom, which differs from the order the fields are
     * declared in.
     */
    public PaintRect(short argLeft, short argTop, short argRight, short argBottom, Paint argPaint) {
        this.left = (short) 0;
        this.top = (short) 0;
        this.right = (short) 0;
        this.bottom = (short) 0;
        this.left = argLeft;
        this.top = argTop;
        this.right = argRight;
        this.bottom = argBottom;
        this.paint = argPaint;
    }
}
