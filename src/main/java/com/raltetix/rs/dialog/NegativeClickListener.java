/*
 * Forwards a tap on the negative button of an AlertDialogBuilder's CustomDialog to the builder's
 * negativeListener with BUTTON_NEGATIVE; closing the dialog is up to that listener.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final AlertDialogBuilder owner;

	NegativeClickListener(
			AlertDialogBuilder alertDialogBuilder,
			CustomDialog customDialog) {
		this.owner = alertDialogBuilder;
		this.dialog = customDialog;
	}

	public final void onClick(View view) {
		this.owner.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
