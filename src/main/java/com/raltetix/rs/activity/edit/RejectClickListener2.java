/*
 * Handles reject in the agreement dialog: the stand-by buttons and waiting signal are turned off,
 * state 100 goes to the state handler, the dialog closes and the intro screen returns.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class RejectClickListener2 implements DialogInterface.OnClickListener
{
	final StandByMessageCallback owner;

	RejectClickListener2(StandByMessageCallback owner)
	{
		super();
		this.owner = owner;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which)
    {
		this.owner.owner.setButtonsEnabled(false);
		this.owner.owner.activity.stateHandler.sendEmptyMessage(100);
		dialog.dismiss();
		this.owner.owner.activity.returnToIntro();
	}
}
