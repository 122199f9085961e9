package com.raltetix.rs.activity.edit;

import com.raltetix.rs.callback.ResultListener;

/**
 * Receives the agreement HTML, hides the progress and shows the dialog on the UI thread.
 */
final class AgreeHtmlListener
	implements ResultListener
{
	final AgreeActivity activity;

	AgreeHtmlListener(AgreeActivity paramAgreeActivity)
	{
		this.activity = paramAgreeActivity;
	}

	private static AgreeActivity getActivity(AgreeHtmlListener paramAgreeHtmlListener)
	{
		return paramAgreeHtmlListener.activity;
	}

	private void showHtml(String paramString)
	{
		AgreeActivity.dismissProgress(this.activity);
		// The callback may arrive on a worker thread, so the dialog is posted to the UI thread.
		this.activity.runOnUiThread(new HtmlDisplayRunnable(this, paramString));
	}

	@Override
	public final void onFailure()
	{
		this.activity.onLoadFailed();
	}

	@Override
	public final void onSuccess(Object paramObject)
	{
		showHtml((String)paramObject);
	}
}
