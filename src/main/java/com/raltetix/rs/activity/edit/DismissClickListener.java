/*
 * Dialog button listener that closes the activity's stored agreeDialog rather than the dialog
 * passed to onClick.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	final UserActionActivity activity;

	DismissClickListener(UserActionActivity a)
	{
		super();
		this.activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.agreeDialog.dismiss();
	}
}
