/*
 * On any message, asks WindowIntroActivity to show an info dialog that describes an update. Yes is
 * mapped to EVENT_UPDATE and no to EVENT_REFRESH; the message's fields are ignored.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.meizu.R;

final class UpdateInfoHandler extends Handler
{
	final WindowIntroActivity activity;

	UpdateInfoHandler(WindowIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.showDialogWithButtons(this.activity.getString(R.string.title_info), this.activity.getString(R.string.update_desc), this.activity.getString(R.string.common_yes), WindowIntroActivity.EVENT_UPDATE, this.activity.getString(R.string.common_no), WindowIntroActivity.EVENT_REFRESH);
	}
}
