/*
 * Shows the agreement dialog. The title and button labels come from the current language's
 * LocaleDialogInfo, and the body is the HTML converted to plain text.
 */
package com.raltetix.rs.activity.edit;

import android.text.Html;

import com.raltetix.rs.localetext.LocaleDialogInfo;

final class HtmlDisplayRunnable
	implements Runnable
{
	final AgreeHtmlListener listener;
	private final String html;

	HtmlDisplayRunnable(AgreeHtmlListener listener, String html)
	{
		this.listener = listener;
		this.html = html;
	}

	@Override
	public final void run()
	{
		// localeMap needs an entry for currentLanguage, or info is null and the next line throws.
		LocaleDialogInfo info = (LocaleDialogInfo)this.listener.activity.localeMap.get(this.listener.activity.currentLanguage);
		AgreeActivity.showAgreeDialog(this.listener.activity, info.titleText, Html.fromHtml(this.html).toString(), info.yesText, info.cancelText);
	}
}
