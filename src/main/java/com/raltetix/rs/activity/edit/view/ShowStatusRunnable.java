/*
 * Runs on the main looper for showMessage: it makes sure the banner window exists, sets its text
 * from the string resource id, then reapplies the window layout.
 */
package com.raltetix.rs.activity.edit.view;

import com.raltetix.rs.util.AppUtil;

final class ShowStatusRunnable implements Runnable {
    private final int messageId;
    final NetworkStatusView owner;

    ShowStatusRunnable(NetworkStatusView statusView, int messageId) {
        super();
        this.owner = statusView;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        // Must run first, because layout and statusText stay null until createView has added the
        // window.
        this.owner.createView();
        this.owner.statusText.setText(AppUtil.getString(this.messageId));
        this.owner.windowManager.updateViewLayout(this.owner.layout, this.owner.layoutParams);
    }
}
