/*
 * A Runnable that calls redraw on the ScreenDrawer it was built with, so a redraw can be posted to
 * a thread or handler.
 */
package com.raltetix.rs.device;

final class RedrawTask implements Runnable {
    final ScreenDrawer screen;

    RedrawTask(ScreenDrawer drawer) {
        this.screen = drawer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.screen.redraw();
    }
}
