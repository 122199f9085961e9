/*
 * Applies the locked icon set for message 1 and the normal set for any other code, inflating the
 * views first if none exist yet.
 */
package com.raltetix.rs.activity.edit.view;

import android.os.Handler;
import android.os.Message;

final class LockIconHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        if (FloatingView.mainButton == null) {
            FloatingView.initViews();
        }
        if (message.what == 1) {
            FloatingView.setLockIcons(true);
        } else {
            FloatingView.setLockIcons(false);
        }
    }
}
