/*
 * Runs on a background thread and polls the screen drawer every 500 ms while its running flag is
 * set. Each pass refreshes the screen, updates the panel and checks visibility.
 */
package com.raltetix.rs.device;

import android.os.Looper;

import com.raltetix.rs.util.RemoteLog;

final class ScreenDrawLoop implements Runnable {
    final ScreenDrawer screen;

    ScreenDrawLoop(ScreenDrawer drawer) {
        this.screen = drawer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Looper.prepare();
        // Refresh every 500 ms while the drawer is running, then hand over to the looper
        while (true) {
            try {
                Thread.sleep(500L);
                // The flag is checked after the sleep, so a stop is seen within about 500 ms and
                // no further refresh happens.
                if (!this.screen.running) {
                    break;
                }
                ScreenDrawer.refreshScreen(this.screen);
                ScreenDrawer.updatePanel(this.screen);
                ScreenDrawer.checkVisibility(this.screen);
            } catch (InterruptedException e) {
                RemoteLog.errorException("ScreenDraw", e);
            } catch (NullPointerException e) {
                RemoteLog.infoException("ScreenDraw", e);
            } catch (Exception e) {
                RemoteLog.errorException("ScreenDraw", e);
            }
        }
        // Reached only after the loop breaks, and it blocks this thread on the Looper prepared
        // above.
        Looper.loop();
    }
}
