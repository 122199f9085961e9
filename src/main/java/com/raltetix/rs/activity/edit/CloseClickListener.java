package com.raltetix.rs.activity.edit;

import android.view.View;

import com.raltetix.rs.activity.meizu.R;

/**
 * The close screen's buttons: "reconnect" requests or cancels a manual reconnect, "end" ends.
 */
final class CloseClickListener implements View.OnClickListener
{
	final CloseActivity activity;

	CloseClickListener(CloseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		if (v.getId() == R.id.reconnect)
		{
			this.activity.onCancelReconnectClicked();
		}
		else if (v.getId() == R.id.end)
		{
			this.activity.onExitRequested();
		}
	}
}
