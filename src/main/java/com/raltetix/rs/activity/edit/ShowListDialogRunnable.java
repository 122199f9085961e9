/*
 * Captures a title, an item list, button labels and a row index. On run, it asks the activity for
 * a list dialog builder, sets both buttons and creates the dialog with that row preselected.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.dialog.ListDialogBuilder;

import java.util.ArrayList;

/**
 * Shows a list dialog with a positive and a negative button and a preselected row.
 */
final class ShowListDialogRunnable
	implements Runnable
{
	final ASPAbstractActivity activity;
	private final String title;
	private final ArrayList items;
	private final String positiveText;
	private final int positiveCode;
	private final String negativeText;
	/**
	 * This index is passed to create rather than to the builder, so it takes effect only when the
	 * dialog is built.
	 */
	private final int selectedIndex;

	ShowListDialogRunnable(ASPAbstractActivity activity, String title, ArrayList items, String positiveText, int positiveCode, String negativeText, int selectedIndex)
	{
		this.activity = activity;
		this.title = title;
		// The list is kept by reference, so changes the caller makes before run shows up in the
		// dialog.
		this.items = items;
		this.positiveText = positiveText;
		this.positiveCode = positiveCode;
		this.negativeText = negativeText;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public final void run()
	{
		ListDialogBuilder builder = this.activity.createListDialog(this.title, this.items);
		builder.setPositiveButton(this.positiveText, this.positiveCode);
		// Only a label is given for the negative button; unlike the positive one, it carries no
		// code.
		builder.setNegativeButton(this.negativeText);
		builder.create(this.selectedIndex).show();
	}
}
