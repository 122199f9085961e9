/*
 * Closes the list dialog when the negative button is tapped and sends nothing to the activity, so
 * no choice is reported.
 */
package com.raltetix.rs.dialog;

import android.view.View;

final class ListNegativeListener implements View.OnClickListener {
	private final ListDialog listDialog;
	final ListDialogBuilder owner;

	ListNegativeListener(ListDialogBuilder listDialogBuilder,
			ListDialog listDialog) {
		this.owner = listDialogBuilder;
		this.listDialog = listDialog;
	}

	public final void onClick(View view) {
		this.listDialog.dismiss();
	}
}
