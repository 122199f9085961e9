/*
 * Moves the overlay window to the x carried in message.what, one value per SlideThread step, then
 * rebuilds the drawing cache by switching it off and on.
 */
package com.raltetix.rs.activity.edit.view;

import android.os.Handler;
import android.os.Message;

final class PositionHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        FloatingView.layoutParams.x = message.what;
        FloatingView.windowManager.updateViewLayout(FloatingView.rootView, FloatingView.layoutParams);
        FloatingView.rootView.setDrawingCacheEnabled(false);
        FloatingView.rootView.setDrawingCacheEnabled(true);
    }
}
