package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

/**
 * The single button of a notice on the confirm screen: it only closes the screen, which then
 * reports the prompt closed.
 */
final class PromptCloseListener implements View.OnClickListener
{
	private final Activity activity;

	PromptCloseListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
