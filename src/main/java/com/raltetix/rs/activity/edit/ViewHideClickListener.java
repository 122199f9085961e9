/*
 * On click, records that AgreeActivity's tutorial was shown, starts the next screen and hides the
 * tutorial view.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

final class ViewHideClickListener
	implements View.OnClickListener
{
	final AgreeActivity activity;

	ViewHideClickListener(AgreeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		AgreeActivity.markTutorialShown(this.activity);
		AgreeActivity.startNextScreen(this.activity);
		this.activity.tutorialRoot.setVisibility(View.GONE);
	}
}
