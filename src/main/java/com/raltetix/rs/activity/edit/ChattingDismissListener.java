package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

/**
 * "No" of the exit dialog: the dialog closes and the session goes on.
 */
final class ChattingDismissListener implements DialogInterface.OnClickListener {
	final ChattingActivity activity;

	ChattingDismissListener(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
