/*
 * Runnable that shows a two-button alert dialog on custom_dialog from resource ids instead of
 * strings. The title and message ids are turned into text through the activity when run executes.
 * Each button gets a text id and its own DialogInterface.OnClickListener rather than an int code.
 */
package com.raltetix.rs.activity.edit.base;

import android.content.DialogInterface;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.AlertDialogBuilder;

final class TwoButtonDialogTask implements Runnable {
	final BaseFragmentActivity activity;
	private final int titleId;
	private final int messageId;
	private final int positiveTextId;
	private final DialogInterface.OnClickListener positiveListener;
	private final int negativeTextId;
	private final DialogInterface.OnClickListener negativeListener;

	TwoButtonDialogTask(final BaseFragmentActivity baseFragmentActivity, final int titleId, final int messageId, final int positiveTextId, final DialogInterface.OnClickListener positiveListener, final int negativeTextId, final DialogInterface.OnClickListener negativeListener) {
		this.activity = baseFragmentActivity;
		this.titleId = titleId;
		this.messageId = messageId;
		this.positiveTextId = positiveTextId;
		this.positiveListener = positiveListener;
		this.negativeTextId = negativeTextId;
		this.negativeListener = negativeListener;
	}

	public final void run() {
		// Strings are looked up here, not in the constructor, so they come from the activity's
		// resources at the moment the dialog is built; an id with no string resource makes
		// getString throw Resources.NotFoundException.
		final AlertDialogBuilder dialog = BaseFragmentActivity
				.createDialog(activity, R.layout.custom_dialog,
						activity.getString(titleId),
						activity.getString(messageId));
		dialog.setPositiveButton(positiveTextId, positiveListener);
		dialog.setNegativeButton(negativeTextId, negativeListener);
		dialog.create().show();
	}
}
