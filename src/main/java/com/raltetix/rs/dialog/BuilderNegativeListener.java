/*
 * Forwards a tap on the negative button to the builder's negativeListener, with the dialog and
 * BUTTON_NEGATIVE; closing the dialog is left to that listener.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.View;

final class BuilderNegativeListener implements View.OnClickListener {
	private final InputDialog dialog;
	final MessageDialogBuilder owner;

	BuilderNegativeListener(
			MessageDialogBuilder messageDialogBuilder, InputDialog inputDialog) {
		this.owner = messageDialogBuilder;
		this.dialog = inputDialog;
	}

	public final void onClick(View view) {
		// The builder attaches this listener only when negativeListener is set.
		owner.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
