/*
 * Keeps survey page navigation inside the WebView and shows the activity's progress bar while a
 * page loads.
 */
package com.raltetix.rs.activity.edit;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SurveyWebViewClient
		extends WebViewClient
		{
			final SurveyActivity activity;

			SurveyWebViewClient(SurveyActivity activity)
			{
				super();
				this.activity = activity;
			}

			@Override
			public final boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Loading the URL in this view and returning true keeps links from being handed to
				// another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public final void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				// Hidden when a page finishes and shown again at the next onPageStarted.
				this.activity.progressBar.setVisibility(View.GONE);
			}

			@Override
			public final void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				this.activity.progressBar.setVisibility(View.VISIBLE);
			}

		}
