/*
 * Handles back-key presses on an AlertDialogBuilder's dialog and dismisses the dialog only when
 * the builder's cancelOnBack is set.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	final AlertDialogBuilder owner;

	BackKeyListener(AlertDialogBuilder alertDialogBuilder) {
		this.owner = alertDialogBuilder;
	}

	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		boolean flag;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			// A back-key down is consumed either way, so with cancelOnBack false the dialog stays
			// open; other keys and actions return false and get the dialog's default handling.
			if (this.owner.cancelOnBack)
				dialog.dismiss();
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
}
