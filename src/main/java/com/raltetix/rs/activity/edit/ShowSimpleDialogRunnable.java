package com.raltetix.rs.activity.edit;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.AlertDialogBuilder;

/**
 * Shows a dialog with a single button; the buttonId tells which action the button runs.
 */
final class ShowSimpleDialogRunnable
	implements Runnable
{
	final ASPAbstractActivity activity;
	private final int layoutId;
	private final String title;
	private final String message;
	private final String buttonText;
	private final int buttonId;

	ShowSimpleDialogRunnable(ASPAbstractActivity paramASPAbstractActivity, String paramString1, String paramString2, String paramString3, int paramInt)
	{
		this.activity = paramASPAbstractActivity;
		// Always uses the custom dialog layout.
		this.layoutId = R.layout.custom_dialog;
		this.title = paramString1;
		this.message = paramString2;
		this.buttonText = paramString3;
		this.buttonId = paramInt;
	}

	@Override
	public final void run()
	{
		AlertDialogBuilder localAlertDialogBuilder = this.activity.createDialogBuilder(this.layoutId, this.title, this.message);
		localAlertDialogBuilder.setPositiveButton(this.buttonText, this.buttonId);
		localAlertDialogBuilder.create().show();
	}
}
