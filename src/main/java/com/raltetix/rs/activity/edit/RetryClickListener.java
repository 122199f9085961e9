/*
 * Click listener that refocuses the code input, resets the connection through AppUtil, then sends
 * the user to the main activity, in that order.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

import com.raltetix.rs.util.AppUtil;

final class RetryClickListener implements android.view.View.OnClickListener {
    final AutoConnActivity activity;

    RetryClickListener(AutoConnActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(View view) {
		activity.focusAccessCodeInput();
		AppUtil.resetConnection();
		activity.goToMainActivity();
	}

}
