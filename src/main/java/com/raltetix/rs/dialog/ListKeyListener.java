/*
 * Turns a back-key press on a ListDialogBuilder dialog into a click on its negative layout, which
 * dismisses the dialog without delivering an event.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ListKeyListener implements DialogInterface.OnKeyListener {
	final ListDialogBuilder owner;

    ListKeyListener(ListDialogBuilder listDialogBuilder) {
		this.owner = listDialogBuilder;
	}

	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		boolean flag;
		// Back triggers the negative click and is consumed.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			// negativeLayout stays null until create runs; back is then still consumed.
			if (this.owner.negativeLayout != null)
				this.owner.negativeLayout.performClick();
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
}
