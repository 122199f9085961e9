package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.util.RemoteLog;

/**
 * A button of a confirm prompt: sends its reply to the helper, reports the prompt closed and
 * finishes the confirm screen, after going home when asked to.
 */
final class PromptReplyListener implements View.OnClickListener
{
	private final Activity activity;
	private final int cmd;
	private final int sub;
	private final boolean goHome;

	PromptReplyListener(Activity activity, int cmd, int sub, boolean goHome)
	{
		this.activity = activity;
		this.cmd = cmd;
		this.sub = sub;
		this.goHome = goHome;
	}

	@Override
	public final void onClick(View view)
	{
		// Disabled first so a second tap cannot send the reply twice.
		view.setEnabled(false);
		// Marked before finishing, so onPause does not also report the request as unanswered.
		ApplicationLockActivity.markAnswered();
		RemoteLog.info("GlobalFunction", "reply : " + cmd + "/" + sub);
		ConfirmDialogs.sendReply(cmd, sub);
		ConfirmDialogs.reportPromptClosed();
		if (goHome)
		{
			ConfirmDialogs.goHome(activity);
		}
		activity.finish();
	}
}
