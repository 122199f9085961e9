/*
 * Runnable that, when run, builds a list dialog for the stored activity from the title and items,
 * puts message and selectedIndex on its positive button and buttonText on its negative button,
 * then creates it with buttonCode and shows it. Every argument is captured in a final field, so
 * the dialog is built only when run is called.
 */
package com.raltetix.rs.activity.edit.base;

import com.raltetix.rs.dialog.ListDialogBuilder;

import java.util.ArrayList;

final class ListDialogTask implements Runnable {
	final BaseFragmentActivity activity;
	private final String title;
	private final ArrayList items;
	private final String message;
	private final int selectedIndex;
	private final String buttonText;
	private final int buttonCode;

	ListDialogTask(final BaseFragmentActivity activity, final String title, final ArrayList items,
				   final String message, final int selectedIndex, final String buttonText, final int buttonCode) {
		this.activity = activity;
		this.title = title;
		this.items = items;
		this.message = message;
		this.selectedIndex = selectedIndex;
		this.buttonText = buttonText;
		this.buttonCode = buttonCode;
	}

	public final void run() {
		final ListDialogBuilder dialog = BaseFragmentActivity.createListDialog(activity, title, items);
		dialog.setPositiveButton(message, selectedIndex);
		dialog.setNegativeButton(buttonText);
		// Here the int code goes to create rather than to a button, unlike the alert-dialog tasks.
		dialog.create(buttonCode).show();
	}
}
