package com.raltetix.rs.activity.edit;

import com.raltetix.rs.dialog.ListDialogBuilder;

import java.util.ArrayList;

/**
 * Shows a list dialog; despite the field names, message and messageId label the positive button,
 * and buttonText labels the negative one.
 */
final class ShowListDialogRunnable
	implements Runnable
{
	final ASPAbstractActivity activity;
	private final String title;
	private final ArrayList items;
	private final String message;
	private final int messageId;
	private final String buttonText;
	private final int buttonId;

	ShowListDialogRunnable(ASPAbstractActivity paramASPAbstractActivity, String paramString1, ArrayList paramArrayList, String paramString2, int paramInt1, String paramString3, int paramInt2)
	{
		this.activity = paramASPAbstractActivity;
		this.title = paramString1;
		this.items = paramArrayList;
		this.message = paramString2;
		this.messageId = paramInt1;
		this.buttonText = paramString3;
		this.buttonId = paramInt2;
	}

	@Override
	public final void run()
	{
		ListDialogBuilder localListDialogBuilder = this.activity.createListDialog(this.title, this.items);
		localListDialogBuilder.setPositiveButton(this.message, this.messageId);
		localListDialogBuilder.setNegativeButton(this.buttonText);
		// buttonId is passed to create, not to a button.
		localListDialogBuilder.create(this.buttonId).show();
	}
}
