/*
 * Runnable that shows an alert dialog on a layout the caller picks, with a string title and
 * message and two buttons that each carry their own int code. It differs from the single-button
 * task in taking the layout id as a constructor argument.
 */
package com.raltetix.rs.activity.edit.base;

import com.raltetix.rs.dialog.AlertDialogBuilder;

final class TextTwoButtonDialogTask implements Runnable {
	final BaseFragmentActivity activity;
	private final int layoutId;
	private final String title;
	private final String message;
	private final String positiveText;
	private final int positiveCode;
	private final String negativeText;
	private final int negativeCode;

	TextTwoButtonDialogTask(final BaseFragmentActivity baseFragmentActivity, final int layoutId, final String title, final String message, final String positiveText, final int positiveCode, final String negativeText, final int negativeCode) {
		this.activity = baseFragmentActivity;
		this.layoutId = layoutId;
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.positiveCode = positiveCode;
		this.negativeText = negativeText;
		this.negativeCode = negativeCode;
	}

	public final void run() {
		// Each call to run builds a new dialog from the stored fields, so running the task twice
		// shows two dialogs.
		final AlertDialogBuilder dialog = BaseFragmentActivity.createDialog(activity, layoutId, title, message);
		dialog.setPositiveButton(positiveText, positiveCode);
		dialog.setNegativeButton(negativeText, negativeCode);
		dialog.create().show();
	}
}
