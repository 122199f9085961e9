package com.raltetix.rs.device;

import android.os.Handler;
import android.os.Message;

final class VisibilityHandler extends Handler {
    final ScreenPanel panel;

    VisibilityHandler(ScreenPanel screenPanel) {
        this.panel = screenPanel;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        try {
            // 0 is View.VISIBLE. Any exception from showing or updating the panel is swallowed.
            this.panel.handlerForward.setVisibility(0);
            ScreenPanel.updateState(this.panel);
        } catch (Exception e) {
        }
    }
}
