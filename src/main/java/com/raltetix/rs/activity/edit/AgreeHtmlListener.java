/*
 * Receives the result of an asynchronous HTML load for AgreeActivity. On success it dismisses the
 * activity's progress indicator and posts the text to the UI thread through runOnUiThread for
 * display; on failure it calls onLoadFailed.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.callback.ResultListener;

final class AgreeHtmlListener
	implements ResultListener
{
	final AgreeActivity activity;

	AgreeHtmlListener(AgreeActivity activity)
	{
		this.activity = activity;
	}

	private static AgreeActivity getActivity(AgreeHtmlListener listener)
	{
		return listener.activity;
	}

	private void showHtml(String html)
	{
		AgreeActivity.dismissProgress(this.activity);
		this.activity.runOnUiThread(new HtmlDisplayRunnable(this, html));
	}

	@Override
	public final void onFailure()
	{
		this.activity.onLoadFailed();
	}

	@Override
	public final void onSuccess(Object result)
	{
		showHtml((String)result);
	}
}
