/*
 * Drags the floating overlay with the finger and decides whether a touch may still become a click.
 * On down it records the time, the raw pointer position and the window's start position. Each move
 * sets the window to that start position plus the finger's offset, and up or cancel restores full
 * opacity and calls snapToEdge. Returning true consumes the event, which keeps the main button's
 * click listener from firing.
 */
package com.raltetix.rs.activity.edit.view;

import android.view.MotionEvent;
import android.view.View;

final class FloatingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent me) {
        boolean result = false;

        switch(me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                FloatingView.alphaHandler.sendEmptyMessage(100);
                FloatingView.touchDownTime = System.currentTimeMillis();
                // Refreshed on every press, so snapToEdge compares against bounds taken from the
                // overlay's current size.
                FloatingView.updateScreenSize();
                FloatingView.downRawX = me.getRawX();
                FloatingView.downRawY = me.getRawY();
                FloatingView.startX = FloatingView.layoutParams.x;
                FloatingView.startY = FloatingView.layoutParams.y;
                break;
            }
            case MotionEvent.ACTION_UP: 
            case MotionEvent.ACTION_CANCEL: 
            case MotionEvent.ACTION_POINTER_UP: {
                FloatingView.alphaHandler.sendEmptyMessage(100);

                FloatingView.snapToEdge();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float rawX = me.getRawX();
                float rawY = me.getRawY();

                // Raw coordinates are relative to the screen, so the offset stays correct while
                // the window moves under the finger.
                int distX = (int)(rawX - FloatingView.downRawX);
                int distY = (int)(rawY - FloatingView.downRawY);

                FloatingView.layoutParams.x = FloatingView.startX + distX;
                FloatingView.layoutParams.y = FloatingView.startY + distY;
                FloatingView.windowManager.updateViewLayout(FloatingView.rootView, FloatingView.layoutParams);

                break;
            }
        }
        // A long press or a drag past the threshold is consumed here instead of becoming a click
        if ((System.currentTimeMillis() - FloatingView.touchDownTime >= FloatingView.CLICK_TIME_MS) || (FloatingView.distance(FloatingView.startX, FloatingView.startY, FloatingView.layoutParams.x, FloatingView.layoutParams.y) >= FloatingView.DRAG_THRESHOLD)) {
            // On ACTION_DOWN the time was just set and the window has not moved, so this test
            // fails there. Later, a touch held 250 ms passes it, and so does a move from (100, 40)
            // to (103, 44), since sqrt(9 + 16) = 5.
            FloatingView.mainButton.setPressed(false);
            return true;
        }

        return result;
    }
}
