package com.raltetix.rs.activity.edit;

import android.webkit.JavascriptInterface;

final class SurveyFinisher
		{
			final SurveyActivity activity;

			SurveyFinisher(SurveyActivity activity)
			{
				super();
				this.activity = activity;
			}

			/**
			 * Posts through the activity handler so the finish runs on that handler's thread. The
			 * survey page calls it as remote.scheduleFinish().
			 */
			@JavascriptInterface
			public void scheduleFinish()
			{
				activity.handler.post(new SurveyFinishRunnable(this));
			}
		}
