/*
 * Manages the stage between the virtual display and the encoder. It owns a SurfaceBuffer, a
 * renderer built from that buffer and the encoder's surface, and a SurfaceInput that is given the
 * renderer and prepared at the output size. start must run before getInputSurface, whose surface
 * becomes the virtual display's target. release frees the three parts and drops the context.
 */
package com.raltetix.vdo;

import android.content.Context;
import android.view.Surface;

import com.raltetix.rs.util.RemoteLog;

public final class VirtualDisplayHelper {
    final String tag = "VirtualDisplayHelper";
    /**
     * Used by VdoManager as the virtual display's name.
     */
    public static String DISPLAY_NAME = "remoteCallDisplay";

    private Context context = null;

    private SurfaceInput surfaceFeeder = null;
    private SurfaceBuffer bufferHolder = null;
    private GlRenderer renderer = null;

    public VirtualDisplayHelper(Context context) {
        this.context = context;
    }

    public final void release() {
        RemoteLog.info(tag, "onDestroy");
        releaseResources();

        renderer = null;
        context = null;
    }

    /**
     * The feeder, which holds the renderer, is released before it, and the buffer the renderer was
     * built on goes last; each is nulled so a repeat call skips it.
     */
    private void releaseResources() {
        RemoteLog.info(tag, "release");

        if (surfaceFeeder != null) {
            surfaceFeeder.release();
            surfaceFeeder = null;
        }

        if (renderer != null) {
            renderer.release();
            renderer = null;
        }

        if (bufferHolder != null) {
            bufferHolder.release();
            bufferHolder = null;
        }
    }

    /**
     * Creation order follows the dependencies: the buffer first, then the renderer that takes it,
     * then the feeder that takes the renderer.
     */
    public final void start(Surface output, int width, int height) {
        this.bufferHolder = new SurfaceBuffer();

        this.renderer = new SurfaceRenderer2(bufferHolder, output, width, height);
        Context c = this.context;

        this.surfaceFeeder = new SurfaceInput();
        this.surfaceFeeder.setRenderer(renderer);
        this.surfaceFeeder.prepare(width, height);
    }

    public final Surface getInputSurface() {
        // Before start the feeder is null and this call throws NullPointerException.
        return this.surfaceFeeder.getSurface();
    }
}
