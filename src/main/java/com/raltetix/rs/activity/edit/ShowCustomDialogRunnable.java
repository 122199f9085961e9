package com.raltetix.rs.activity.edit;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.AlertDialogBuilder;

/**
 * Posts a two-button dialog built from the custom dialog layout; the ids tell which action each
 * button runs.
 */
final class ShowCustomDialogRunnable
	implements Runnable
{
	final ASPAbstractActivity activity;
	private final int layoutId;
	private final String title;
	private final String message;
	private final String positiveText;
	private final int positiveId;
	private final String negativeText;
	private final int negativeId;

	ShowCustomDialogRunnable(ASPAbstractActivity paramASPAbstractActivity, String paramString1, String paramString2, String paramString3, int paramInt1, String paramString4, int paramInt2)
	{
		this.activity = paramASPAbstractActivity;
		// The layout is fixed, so every dialog shown by this runnable looks the same.
		this.layoutId = R.layout.custom_dialog;
		this.title = paramString1;
		this.message = paramString2;
		this.positiveText = paramString3;
		this.positiveId = paramInt1;
		this.negativeText = paramString4;
		this.negativeId = paramInt2;
	}

	@Override
	public final void run()
	{
		// Must run on the UI thread because it builds and shows a dialog.
		AlertDialogBuilder localAlertDialogBuilder = this.activity.createDialogBuilder(this.layoutId, this.title, this.message);
		localAlertDialogBuilder.setPositiveButton(this.positiveText, this.positiveId);
		localAlertDialogBuilder.setNegativeButton(this.negativeText, this.negativeId);
		localAlertDialogBuilder.create().show();
	}
}
