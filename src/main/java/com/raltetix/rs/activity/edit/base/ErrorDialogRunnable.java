/*
 * Runnable that BaseActivity posts to show a system error. run hides progress, then shows a
 * one-button dialog with the stored message. The dialog's code is read from the activity at
 * construction and is its CLOSE_REQUEST_CODE.
 */
package com.raltetix.rs.activity.edit.base;

import com.raltetix.rs.activity.meizu.R;

final class ErrorDialogRunnable implements Runnable {
    final BaseActivity activity;
    private final String message;
    private final int code;

    ErrorDialogRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
        // Confirming the dialog closes the activity.
        code = activity.CLOSE_REQUEST_CODE;
    }

    @Override
    public final void run() {
        BaseActivity.hideProgress(activity);
        activity.showSimpleDialogImpl(activity
                        .getString(R.string.system_error), message,
                activity
                        .getString(R.string.common_confirm), code);
    }
}
