package com.raltetix.rs.activity.edit;

final class SurveyFinisher
		{
			final SurveyActivity activity;

			SurveyFinisher(SurveyActivity activity)
			{
				super();
				this.activity = activity;
			}

			/**
			 * Posts through the activity handler so the finish runs on that handler's thread.
			 */
			private void scheduleFinish()
			{
				activity.handler.post(new SurveyFinishRunnable(this));
			}
		}
