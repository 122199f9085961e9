/*
 * Confirms the list dialog: it sends the builder's positiveCode and current selectedIndex through
 * eventDelivery to the ASPAbstractActivity context, then dismisses the dialog.
 */
package com.raltetix.rs.dialog;

import android.view.View;

import com.raltetix.rs.activity.edit.ASPAbstractActivity;

final class ListPositiveListener implements View.OnClickListener {
	private final ListDialog listDialog;
	final ListDialogBuilder owner;

	ListPositiveListener(ListDialogBuilder listDialogBuilder,
			ListDialog listDialog) {
		this.owner = listDialogBuilder;
		this.listDialog = listDialog;
	}

	public final void onClick(View view) {
		((ASPAbstractActivity) owner.context).eventDelivery(owner.positiveCode,
				owner.selectedIndex);
		this.listDialog.dismiss();
	}
}
