/*
 * Handles no on the AlertDialog: clears unlockState so onPause will not reject again, sends the
 * refusal through rejectAccess, then cancels the dialog.
 */
package com.raltetix.rs.activity.lock;

import android.content.DialogInterface;

final class ScreenUnlockNoListener implements DialogInterface.OnClickListener {
	final ScreenUnlockDialog dialog;

	ScreenUnlockNoListener(ScreenUnlockDialog dlg) {
		dialog = dlg;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		ScreenUnlockDialog.resetUnlockState();
		dialog.rejectAccess();
		dialogInterface.cancel();
	}
}
