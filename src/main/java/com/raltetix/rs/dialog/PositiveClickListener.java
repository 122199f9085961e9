/*
 * Forwards a tap on the positive button of an AlertDialogBuilder's CustomDialog to the builder's
 * positiveListener with BUTTON_POSITIVE; closing the dialog is up to that listener.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final AlertDialogBuilder owner;

	PositiveClickListener(
			AlertDialogBuilder alertDialogBuilder,
			CustomDialog customDialog) {
		this.owner = alertDialogBuilder;
		this.dialog = customDialog;
	}

	public final void onClick(View view) {
		owner.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
