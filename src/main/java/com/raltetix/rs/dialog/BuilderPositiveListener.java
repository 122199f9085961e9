/*
 * Forwards a tap on the positive button to the builder's positiveListener, with the dialog and
 * BUTTON_POSITIVE; closing the dialog is left to that listener.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.View;

final class BuilderPositiveListener implements View.OnClickListener {
	private final InputDialog dialog;
	final MessageDialogBuilder owner;

	BuilderPositiveListener(
			MessageDialogBuilder messageDialogBuilder, InputDialog inputDialog) {
		this.owner = messageDialogBuilder;
		this.dialog = inputDialog;
	}

	public final void onClick(View view) {
		// The builder attaches this listener only when positiveListener is set.
		owner.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
