package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.view.View;

/**
 * ExitActivity's "cancel connections" button: asks the user to confirm the end of the session
 * (RemoteCloseDialogActivity, which then closes it) in place of this screen.
 */
final class ExitRemoteCloseClickListener implements View.OnClickListener
{
	final ExitActivity activity;

	ExitRemoteCloseClickListener(ExitActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		this.activity.startActivity(new Intent(this.activity, RemoteCloseDialogActivity.class));
		this.activity.finish();
	}
}
