/*
 * A handler that, on any message, makes the panel's handlerForward view visible and then refreshes
 * the panel state.
 */
package com.raltetix.rs.device;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VisibilityHandler extends Handler {
    final ScreenPanel panel;

    VisibilityHandler(ScreenPanel screenPanel) {
        this.panel = screenPanel;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        try {
            // Any exception from showing or updating the panel is swallowed.
            this.panel.handlerForward.setVisibility(View.VISIBLE);
            // Runs only if setVisibility did not throw; otherwise the state update is skipped.
            ScreenPanel.updateState(this.panel);
        } catch (Exception e) {
        }
    }
}
