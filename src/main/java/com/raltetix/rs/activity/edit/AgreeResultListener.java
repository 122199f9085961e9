/*
 * Handles the callback that delivers AgreeActivity's locale map. On success it stores the map,
 * then sets currentLanguage from resolveLanguage and then calls onLocaleMapLoaded, in that order;
 * on failure it calls onLoadFailed.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.callback.ResultListener;

import java.util.HashMap;

final class AgreeResultListener
	implements ResultListener
{
	final AgreeActivity activity;

	AgreeResultListener(AgreeActivity activity)
	{
		this.activity = activity;
	}

	private void applyResultMap(HashMap localeMap)
	{
		this.activity.localeMap = localeMap;
		this.activity.currentLanguage = AgreeActivity.resolveLanguage(this.activity);
		AgreeActivity.onLocaleMapLoaded(this.activity);
	}

	@Override
	public final void onFailure()
	{
		this.activity.onLoadFailed();
	}

	@Override
	public final void onSuccess(Object result)
	{
		applyResultMap((HashMap)result);
	}
}
