package com.raltetix.rs.activity.edit.view;

import android.os.Handler;
import android.os.Message;

/**
 * message.what carries the new x position in pixels. Toggling the drawing cache forces the cached
 * bitmap to be rebuilt.
 */
final class PositionHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        // Only layoutParams is changed; no updateViewLayout call happens here, so the window
        // itself is not repositioned by this handler.
        FloatingView.layoutParams.x = message.what;
        FloatingView.rootView.setDrawingCacheEnabled(false);
        FloatingView.rootView.setDrawingCacheEnabled(true);
    }
}
