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
		// AutoConnActivity is asked to exit before this screen finishes.
		SurveyActivity.requestExit(finisher.activity.getApplicationContext());
		finisher.activity.finish();
	}
}
