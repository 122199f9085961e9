/*
 * Gives TouchImageView one fling interface over two platform scrollers: OverScroller from API 9
 * on, and the older Scroller below that. The constructor makes the choice once and records it in
 * useLegacyScroller, and every method branches on that flag, so only the chosen scroller field is
 * ever created and used. A caller starts motion with fling, then repeatedly calls computeScroll
 * and reads getCurrentX and getCurrentY while it returns true; stop cuts the motion short.
 */
package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

final class FlingScroller {
    /**
     * True only below API 9; it selects which of the two scroller fields is live.
     */
    boolean useLegacyScroller;
    OverScroller overScroller;
    Scroller scroller;
    final TouchImageView view;

    public FlingScroller(TouchImageView view, Context context) {
        super();
        this.view = view;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.useLegacyScroller = false;
            this.overScroller = new OverScroller(context);
            return;
        }
        this.useLegacyScroller = true;
        this.scroller = new Scroller(context);
    }

    void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if(this.useLegacyScroller) {
            this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
        else {
            this.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    void stop() {
        if(this.useLegacyScroller) {
            this.scroller.forceFinished(true);
        }
        else {
            this.overScroller.forceFinished(true);
        }
    }

    boolean isFinished() {
        return this.useLegacyScroller ? this.scroller.isFinished() : this.overScroller.isFinished();
    }

    /**
     * Advances the scroll to the current time; false means the fling has ended and the current
     * positions are final.
     */
    boolean computeScroll() {
        boolean running;
        if(this.useLegacyScroller) {
            running = scroller.computeScrollOffset();
        } else {
            this.overScroller.computeScrollOffset();
            running = this.overScroller.computeScrollOffset();
        }
        return running;
    }

    int getCurrentX() {
        return this.useLegacyScroller ? this.scroller.getCurrX() : this.overScroller.getCurrX();
    }

    int getCurrentY() {
        return this.useLegacyScroller ? this.scroller.getCurrY() : this.overScroller.getCurrY();
    }
}
