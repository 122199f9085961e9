package com.raltetix.rs.activity.edit;

final class SurveyFinishRunnable implements Runnable
{
	final SurveyFinisher finisher;

	SurveyFinishRunnable(SurveyFinisher finisher)
	{
		super();
		this.finisher = finisher;
	}

	@Override
	public final void run()
	{
		// The intro is launched before finishing, so the app has a screen to return to.
		SurveyActivity.launchIntroForPackage(finisher.activity.getApplicationContext());
		finisher.activity.finish();
	}
}
