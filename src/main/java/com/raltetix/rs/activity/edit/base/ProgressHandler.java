/*
 * Applies progress visibility for BaseFragmentActivity on the handler's looper: what 0 shows the
 * progress layout and what 1 hides it, keeping progressVisible in step. The views are looked up on
 * the first message. On API 19 and below, showing also starts a ProgressPollRunnable thread.
 */
package com.raltetix.rs.activity.edit.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressHandler extends Handler {
    final BaseFragmentActivity activity;

    ProgressHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public final void handleMessage(Message msg) {
        // If the layout is still missing after initProgressViews, both branches leave the view and
        // progressVisible unchanged; other what values do nothing.
        if (activity.progressLayout == null)
            activity.initProgressViews();

        if (msg.what == 1) {
            if (activity.progressLayout != null) {
                activity.progressLayout.setVisibility(View.GONE);
                activity.progressVisible = false;
            }
        } else if (msg.what == 0) {
            if (activity.progressLayout != null) {
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.progressVisible = true;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    new Thread(new ProgressPollRunnable(this)).start();
                }
            }
        }
    }
}
