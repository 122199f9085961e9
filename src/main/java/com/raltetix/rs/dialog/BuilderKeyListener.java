/*
 * Turns a back-key press on a MessageDialogBuilder dialog into a click on its negative button, so
 * back runs the same path as a tap on that button.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BuilderKeyListener implements DialogInterface.OnKeyListener {
	final MessageDialogBuilder owner;

    BuilderKeyListener(MessageDialogBuilder messageDialogBuilder) {
		this.owner = messageDialogBuilder;
	}

	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		boolean flag;
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			// negativeButton stays null until the builder's create runs; in that case back is
			// still consumed but nothing is clicked.
			if (this.owner.negativeButton != null)
				this.owner.negativeButton.performClick();
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
}
