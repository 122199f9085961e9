/*
 * Removes the status window on the main looper after autoHide's delay and clears layout, so a
 * later showMessage adds a fresh window; it does nothing if the window is already gone.
 */
package com.raltetix.rs.activity.edit.view;

final class HideStatusRunnable implements Runnable {
    final NetworkStatusView owner;

    HideStatusRunnable(NetworkStatusView statusView) {
        super();
        this.owner = statusView;
    }

    @Override
    public final void run() {
        if(this.owner.layout != null) {
            this.owner.windowManager.removeView(this.owner.layout);
            this.owner.layout = null;
        }
    }
}
