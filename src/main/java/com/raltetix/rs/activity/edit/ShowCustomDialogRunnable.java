/*
 * Builds and shows a two-button dialog from the custom_dialog layout for an ASPAbstractActivity.
 * All values are captured at construction, so whoever runs it, and whenever, shows exactly what
 * the caller passed.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.AlertDialogBuilder;

final class ShowCustomDialogRunnable
	implements Runnable
{
	final ASPAbstractActivity activity;
	private final int layoutId;
	private final String title;
	private final String message;
	private final String positiveText;
	/**
	 * Id given to the builder with the positive label; negativeId plays the same part for the
	 * negative button.
	 */
	private final int positiveId;
	private final String negativeText;
	private final int negativeId;

	ShowCustomDialogRunnable(ASPAbstractActivity activity, String title, String message, String positiveText, int positiveId, String negativeText, int negativeId)
	{
		this.activity = activity;
		// The layout is fixed here; callers choose only the texts and the button ids.
		this.layoutId = R.layout.custom_dialog;
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.positiveId = positiveId;
		this.negativeText = negativeText;
		this.negativeId = negativeId;
	}

	@Override
	public final void run()
	{
		AlertDialogBuilder builder = this.activity.createDialogBuilder(this.layoutId, this.title, this.message);
		builder.setPositiveButton(this.positiveText, this.positiveId);
		builder.setNegativeButton(this.negativeText, this.negativeId);
		// A new builder and dialog are made on each run, so running the same instance twice shows
		// two dialogs.
		builder.create().show();
	}
}
