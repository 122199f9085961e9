/*
 * Shows a one-button dialog built from the custom_dialog layout. The title, message, button label
 * and button id all come from the constructor.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.AlertDialogBuilder;

final class ShowSimpleDialogRunnable
	implements Runnable
{
	final ASPAbstractActivity activity;
	private final int layoutId;
	private final String title;
	private final String message;
	private final String buttonText;
	private final int buttonId;

	ShowSimpleDialogRunnable(ASPAbstractActivity activity, String title, String message, String buttonText, int buttonId)
	{
		this.activity = activity;
		this.layoutId = R.layout.custom_dialog;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		this.buttonId = buttonId;
	}

	@Override
	public final void run()
	{
		AlertDialogBuilder builder = this.activity.createDialogBuilder(this.layoutId, this.title, this.message);
		// Only a positive button is set here, unlike ShowCustomDialogRunnable, which also sets a
		// negative one.
		builder.setPositiveButton(this.buttonText, this.buttonId);
		builder.create().show();
	}
}
