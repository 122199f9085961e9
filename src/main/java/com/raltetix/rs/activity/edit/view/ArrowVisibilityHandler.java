/*
 * On any message, shows the right arrow when the overlay is docked left and the left arrow when it
 * is docked right, but only while that side's menu layout is not shown.
 */
package com.raltetix.rs.activity.edit.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ArrowVisibilityHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        // The message content is ignored; isDockedLeft, last set by snapToEdge, picks the side.
        if (FloatingView.isDockedLeft) {
            if (!FloatingView.leftLayout.isShown()) {
                FloatingView.rightArrow.setVisibility(View.VISIBLE);
                FloatingView.leftArrow.setVisibility(View.GONE);
            }
        } else if (!FloatingView.rightLayout.isShown()) {
            FloatingView.rightArrow.setVisibility(View.GONE);
            FloatingView.leftArrow.setVisibility(View.VISIBLE);
        }
    }
}
