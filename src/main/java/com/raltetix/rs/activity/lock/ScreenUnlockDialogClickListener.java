/*
 * Sends the applock layout's accept and reject clicks to ScreenUnlockDialog, resetting unlockState
 * first so onPause sends no extra rejection; any other view id only resets it.
 */
package com.raltetix.rs.activity.lock;

import android.view.View;

import com.raltetix.rs.activity.meizu.R;

final class ScreenUnlockDialogClickListener implements View.OnClickListener {
	final ScreenUnlockDialog dialog;

	ScreenUnlockDialogClickListener(ScreenUnlockDialog dlg) {
		dialog = dlg;
	}

	@Override
	public final void onClick(View view) {
		ScreenUnlockDialog.resetUnlockState();
		if (view.getId() == R.id.accept) {
			dialog.permitAccess();
		} else if (view.getId() == R.id.reject) {
			dialog.rejectAccess();
		}
	}
}
