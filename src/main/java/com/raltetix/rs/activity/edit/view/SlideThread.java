/*
 * Sends the overlay's x to positionHandler in two-pixel steps between toX and fromX, pausing about
 * 1 ms after each step, then dims the button to 70 and updates the arrows.
 */
package com.raltetix.rs.activity.edit.view;

final class SlideThread extends Thread {
    private final int fromX;
    private final int toX;

    SlideThread(int fromX, int toX) {
        super();
        this.fromX = fromX;
        this.toX = toX;
    }

    @Override
    public final void run() {
        // With fromX 900 and toX 500, the steps send 500, 502 and on up to 898. With fromX 0 and
        // toX 600, the counter runs from -600 and sends 600, 598 and on down to 2.
        int diff = this.fromX - this.toX;
        int movement = diff > 0 ? this.toX : diff;
        int endPos = this.fromX;
        int i = movement;
        // Step the window position two pixels at a time
        while(i < endPos) {
            // A negative counter stands for a leftward slide, and its absolute value is the x
            // position.
            if(i < 0) {
                FloatingView.positionHandler.sendEmptyMessage(Math.abs(i));
            }
            else {
                FloatingView.positionHandler.sendEmptyMessage(i);
            }
            try {
                SlideThread.sleep(1);
            }
            catch(InterruptedException e) {
                e.printStackTrace();
            }
            i += 2;
        }
        FloatingView.alphaHandler.sendEmptyMessage(70);
        FloatingView.arrowHandler.sendEmptyMessage(0);
    }
}
