/*
 * Handles the accept button of the agreement dialog that StandByMessageCallback builds: the
 * stand-by buttons come back, progress is shown, and the dialog closes.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class AcceptClickListener2 implements DialogInterface.OnClickListener
{
	final StandByMessageCallback owner;

	AcceptClickListener2(StandByMessageCallback a)
	{
		super();
		this.owner = a;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which)
    {
		// setButtonsEnabled(true) also calls signal(true) on the StandByCallback, not only the two
		// buttons.
		this.owner.owner.setButtonsEnabled(true);
		this.owner.owner.activity.setProgressVisible(true);
		dialog.dismiss();
	}
}
