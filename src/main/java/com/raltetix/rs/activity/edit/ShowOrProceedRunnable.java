/*
 * Picks AgreeActivity's next state. It shows the tutorial view if one is needed; otherwise it
 * moves on when the agreement is done, or else hides the keyboard and stays.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

final class ShowOrProceedRunnable
	implements Runnable
{
	final AgreeActivity activity;

	ShowOrProceedRunnable(AgreeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if (AgreeActivity.isTutorialNeeded(this.activity)){
			this.activity.tutorialRoot.setVisibility(View.VISIBLE);
		}else{
			if (AgreeActivity.isAgreementDone(this.activity)){
				AgreeActivity.startNextScreen(this.activity);
			}else{
				this.activity.hideKeyboard();
			}
		}
	}
}
