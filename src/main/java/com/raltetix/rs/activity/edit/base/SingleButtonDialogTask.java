/*
 * Runnable that shows an alert dialog with only a positive button; the layout is fixed to
 * custom_dialog, and the title, message, button text and button code come from the caller.
 */
package com.raltetix.rs.activity.edit.base;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.AlertDialogBuilder;

final class SingleButtonDialogTask implements Runnable {
	final BaseFragmentActivity activity;
	private final int layoutId;
	private final String title;
	private final String message;
	private final String buttonText;
	private final int buttonCode;

	SingleButtonDialogTask(final BaseFragmentActivity baseFragmentActivity, final String title, final String message, final String buttonText, final int buttonCode) {
		this.activity = baseFragmentActivity;
		this.layoutId = R.layout.custom_dialog;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		this.buttonCode = buttonCode;
	}

	public final void run() {
		final AlertDialogBuilder dialog = BaseFragmentActivity.createDialog(activity, this.layoutId, this.title, this.message);
		// No negative button is set, so the dialog offers this one choice and reports it with
		// buttonCode.
		dialog.setPositiveButton(this.buttonText, this.buttonCode);

		dialog.create().show();
	}
}
