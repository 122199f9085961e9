/*
 * Shows the agreement dialog when the helper delivers a message: both stand-by buttons are
 * disabled and progress hidden first, and the reject and accept listeners decide what comes next.
 */
package com.raltetix.rs.activity.edit;

import android.os.Build;
import android.os.Message;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.MessageDialogBuilder;
import com.raltetix.rs.helper.MessageCallback;

final class StandByMessageCallback extends Object
		implements MessageCallback
{
	final StandByCallback owner;

	StandByMessageCallback(StandByCallback owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onMessage(Message msg)
	{
		this.owner.disableButtons();

		this.owner.activity.setProgressVisible(false);
		// isDestroyed exists from API 17 (JELLY_BEAN_MR1), so older devices fall back to the
		// activity's own destroyed flag; a destroyed activity gets no dialog.
		boolean alive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
				!this.owner.activity.isDestroyed() : !this.owner.activity.destroyed;
		if (!alive)
		{
			return;
		}

		MessageDialogBuilder builder = new MessageDialogBuilder(this.owner.activity);
		builder.setNegativeButton(R.string.user_reject, new RejectClickListener2(this));
		builder.setPositiveButton(R.string.user_accept, new AcceptClickListener2(this));
		builder.setTitle(R.string.user_agree_title);
		builder.setMessage(R.string.user_agree);
		builder.create().show();
		builder.getPositiveButton().requestFocus();
	}
}
