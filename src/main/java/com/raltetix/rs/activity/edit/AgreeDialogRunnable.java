/*
 * Builds and shows the agreement dialog when run, so the caller picks the thread by where it runs
 * or posts it. The dialog uses the custom_dialog layout through the activity's
 * createDialogBuilder, with its positive and negative buttons wired to the caller's two listeners.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.AlertDialogBuilder;

final class AgreeDialogRunnable implements Runnable
{
	final ASPAbstractActivity activity;

	private final int titleResId;
	private final int messageResId;
	private final int acceptResId;
	private final DialogInterface.OnClickListener acceptListener;
	private final int rejectResId;
	private final DialogInterface.OnClickListener rejectListener;

	/**
	 * Title, message and button label ids are fixed here; only the listeners differ between
	 * instances.
	 */
	AgreeDialogRunnable(ASPAbstractActivity a, DialogInterface.OnClickListener acceptListener, DialogInterface.OnClickListener rejectListener)
	{
		super();
		this.activity = a;
		this.titleResId = R.string.user_agree_title;
		this.messageResId = R.string.user_agree;
		this.acceptResId = R.string.user_accept;
		this.acceptListener = acceptListener;
		this.rejectResId = R.string.user_reject;
		this.rejectListener = rejectListener;
	}

	@Override
	public final void run()
	{
		// Title and message are resolved to strings here, while the button labels go to the
		// builder as resource ids.
		AlertDialogBuilder builder = this.activity.createDialogBuilder(R.layout.custom_dialog, this.activity.getString(this.titleResId), this.activity.getString(this.messageResId));
		builder.setPositiveButton(this.acceptResId, this.acceptListener);
		builder.setNegativeButton(this.rejectResId, this.rejectListener);
		builder.create().show();
	}
}
