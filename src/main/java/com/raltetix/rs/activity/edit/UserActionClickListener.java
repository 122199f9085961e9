/*
 * Dispatches clicks on the user action screen by view id to closePage, showCallRequestDialog or
 * startChatting; a click on any other view does nothing.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

import com.raltetix.rs.activity.meizu.R;

final class UserActionClickListener implements View.OnClickListener
{
	final UserActionActivity activity;

	UserActionClickListener(UserActionActivity a)
	{
		super();
		this.activity = a;
	}

	@Override
	public final void onClick(View v)
    {
		if (v.getId() == R.id.close)
		{
			this.activity.closePage();
		}
        else if (v.getId() == R.id.phonerequest)
		{
			this.activity.showCallRequestDialog();
		}
        else if (v.getId() == R.id.chatting)
		{
			this.activity.startChatting();
		}
	}
}
