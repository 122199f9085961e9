/*
 * A keypad key that holds a rectangle, a code and a press state, and draws one of two bitmap sets
 * inset inside that rectangle. loadNormalBitmap and loadPressedBitmap decode the images and
 * remember their resource ids and Resources. loadBitmaps then uses those ids to re-render each set
 * at the inset draw size, either stretched as a nine-patch or plainly scaled, so it has to run
 * after the rectangle and insets are set. draw chooses a set by state and centres an optional
 * overlay on it, and recycleBitmaps and destroy release the key bitmaps.
 */
package com.raltetix.rs.activity.view.keyboard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.raltetix.rs.util.RemoteLog;

public final class KeyButton implements KeyInput {
    private final String tag = "RSButton";
    private float left;
    private float top;
    private float width;
    private float height;
    /**
     * Key code returned by getCode; it stays -1 until setCode.
     */
    private int code;
    private int state;
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private Bitmap normalOverlay;
    private Bitmap pressedOverlay;
    /**
     * Resource ids remembered by the load methods so loadBitmaps can re-render at draw size; -1
     * means no image, and loadBitmaps then skips that set.
     */
    private int normalResId;
    private int pressedResId;
    private Paint paint;
    private Resources resources;
    /**
     * Pixel insets used by the getDraw* methods; they are all zero until resetOffsets or a private
     * setter changes them.
     */
    private int offsetX;
    private int offsetY;
    private int trimWidth;
    private int trimHeight;
    /**
     * Chooses in loadBitmaps between nine-patch stretching and plain scaling; the constructor sets
     * it to true.
     */
    private boolean useNinePatch;

    /**
     * Starts released (101) with code -1, no images and zero insets, so draw shows nothing until
     * bitmaps are loaded.
     */
    public KeyButton(){
        this.normalBitmap = null;
        this.pressedBitmap = null;
        this.normalOverlay = null;
        this.pressedOverlay = null;
        this.paint = null;
        this.resources = null;
        this.normalResId = -1;
        this.pressedResId = -1;
        this.left = 0.0f;
        this.top = 0.0f;
        this.width = 0.0f;
        this.height = 0.0f;
        this.offsetY = 0;
        this.offsetX = 0;
        this.trimHeight = 0;
        this.trimWidth = 0;
        this.state = 101;
        this.code = -1;
        this.useNinePatch = true;
        this.paint = new Paint();
    }

    /**
     * Applies the same defaults, then sets the key rectangle.
     */
    private KeyButton(float left, float top, float width, float height){
        this();
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Insets the image by 3 px on each side; for example, an 80x60 key at (10, 20) draws at (13,
     * 23) with size 74x54.
     */
    public final void resetOffsets() {
        this.offsetY = 3;
        this.offsetX = 3;
        this.trimHeight = 3;
        this.trimWidth = 3;
    }

    private void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    private void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    private void setTrimHeight(int trimHeight) {
        this.trimHeight = trimHeight;
    }

    private void setTrimWidth(int trimWidth) {
        this.trimWidth = trimWidth;
    }

    public final void setLeft(float left) {
        this.left = left;
    }

    public final void setTop(float top) {
        this.top = top;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final float getDrawLeft() {
        return this.left + (float)this.offsetX;
    }

    public final float getDrawTop() {
        return this.top + (float)this.offsetY;
    }

    /**
     * Takes offsetY plus trimWidth off the truncated width, for example 100.7 with both insets at
     * 3 gives 94. If the inset reaches the width, it returns 1 so a bitmap built at this size is
     * never zero-wide, which createBitmap would reject.
     */
    public final float getDrawWidth() {
        int inset = this.offsetY + this.trimWidth;
        if ((float)inset >= this.width) {
            return 1.0f;
        }
        return (float)((int)this.width) - (float)inset;
    }

    /**
     * Mirrors getDrawWidth for height, taking off offsetX plus trimHeight, with the same floor of
     * 1.
     */
    public final float getDrawHeight() {
        int inset = this.offsetX + this.trimHeight;
        if ((float)inset >= this.height) {
            return 1.0f;
        }
        return (float)((int)this.height) - (float)inset;
    }

    /**
     * Needs the load methods to have set resources and ids first; a set whose id is still -1 keeps
     * whatever bitmap it has.
     */
    public final void loadBitmaps() {
        if (this.normalResId != -1) {
            if (!this.useNinePatch) {
                // Calling loadNormalBitmap here decodes and stores the full-size image, which the
                // scaled copy then replaces.
                Bitmap bitmap = this.loadNormalBitmap(this.resources, this.normalResId);
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)this.getDrawWidth(), (int)this.getDrawHeight(), true);
                this.storeNormalBitmap(bitmap);
            } else {
                this.storeNormalBitmap(this.renderNinePatch(this.normalResId, (int)this.getDrawWidth(), (int)this.getDrawHeight()));
            }
        }
        if (this.pressedResId != -1) {
            if (!this.useNinePatch) {
                Bitmap bitmap = this.loadPressedBitmap(this.resources, this.pressedResId);
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)this.getDrawWidth(), (int)this.getDrawHeight(), true);
                this.storePressedBitmap(bitmap);
            } else {
                this.storePressedBitmap(this.renderNinePatch(this.pressedResId, (int)this.getDrawWidth(), (int)this.getDrawHeight()));
            }
        }
    }

    /**
     * Decodes the resource and uses its nine-patch chunk to stretch it onto a new ARGB_8888 bitmap
     * of the target size, so the patch borders keep their size instead of being scaled.
     */
    private Bitmap renderNinePatch(int resId, int targetWidth, int targetHeight) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.resources, resId);
        byte[] chunk = bitmap.getNinePatchChunk();
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        ninePatchDrawable.setBounds(0, 0, targetWidth, targetHeight);
        Bitmap rendered = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        ninePatchDrawable.draw(new Canvas(rendered));
        return rendered;
    }

    /**
     * Remembers the Resources and id for later re-rendering in loadBitmaps, and stores the decoded
     * bitmap at its natural size.
     */
    public final Bitmap loadNormalBitmap(Resources resources, int resId) {
        this.resources = resources;
        this.normalResId = resId;
        return this.storeNormalBitmap(BitmapFactory.decodeResource(resources, resId));
    }

    public final Bitmap loadPressedBitmap(Resources resources, int resId) {
        this.resources = resources;
        this.pressedResId = resId;
        return this.storePressedBitmap(BitmapFactory.decodeResource(resources, resId));
    }

    public final void setNormalOverlay(Bitmap bitmap) {
        this.normalOverlay = bitmap;
    }

    public final void setPressedOverlay(Bitmap bitmap) {
        this.pressedOverlay = bitmap;
    }

    private Bitmap storeNormalBitmap(Bitmap bitmap) {
        this.normalBitmap = bitmap;
        return this.normalBitmap;
    }

    private Bitmap storePressedBitmap(Bitmap bitmap) {
        this.pressedBitmap = bitmap;
        return this.pressedBitmap;
    }

    /**
     * A null canvas is logged and skipped, and if a set's base bitmap is null nothing is drawn for
     * it, overlay included.
     */
    public final void draw(Canvas canvas) {
        if (canvas == null) {
            RemoteLog.error("RSButton", "canvas is null!");
            return;
        }
        // State 100 draws the bitmaps named "normal" and any other state draws the "pressed" ones,
        // the reverse of what the names suggest; the keypads load their "click" images as the
        // normal ones, so a pressed key shows them.
        if (this.state == 100) {
            if (this.normalBitmap != null) {
                canvas.drawBitmap(this.normalBitmap, this.getDrawLeft(), this.getDrawTop(), this.paint);
                if (this.normalOverlay != null) {
                    this.drawCentered(canvas, this.normalOverlay);
                }
            }
        } else if (this.pressedBitmap != null) {
            canvas.drawBitmap(this.pressedBitmap, this.getDrawLeft(), this.getDrawTop(), this.paint);
            if (this.pressedOverlay != null) {
                this.drawCentered(canvas, this.pressedOverlay);
            }
        }
    }

    /**
     * Integer maths centres the overlay in the draw box, for example left 13, width 74 and overlay
     * 30 give x = 13 + 22 = 35; an overlay wider than the key gets a negative offset and overhangs
     * it.
     */
    private void drawCentered(Canvas canvas, Bitmap bitmap) {
        float x = (int)this.getDrawLeft() + ((int)this.getDrawWidth() - bitmap.getWidth()) / 2;
        float y = (int)this.getDrawTop() + ((int)this.getDrawHeight() - bitmap.getHeight()) / 2;
        canvas.drawBitmap(bitmap, x, y, this.paint);
    }

    /**
     * Only the two key bitmaps are recycled, and the overlays are left as they are; nulling the
     * fields makes draw skip them instead of touching recycled bitmaps.
     */
    public final void recycleBitmaps() {
        if (this.normalBitmap != null) {
            this.normalBitmap.recycle();
            this.normalBitmap = null;
        }
        if (this.pressedBitmap != null) {
            this.pressedBitmap.recycle();
            this.pressedBitmap = null;
        }
    }

    /**
     * Recycles the bitmaps and drops the paint and resources, so the key draws nothing afterwards.
     */
    public final void destroy() {
        RemoteLog.info("RSButton", "RSButton destroy code(" + this.code + ")");
        this.recycleBitmaps();
        this.paint = null;
        this.resources = null;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    /**
     * The kind of the key event, which for a button is its press state (100 pressed, 101
     * released).
     */
    @Override
    public final int getType() {
        return this.state;
    }
}
