package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

/**
 * "Yes" of the exit dialog: the dialog closes and the session ends (closePage).
 */
final class ChattingCloseListener implements DialogInterface.OnClickListener {
	final ChattingActivity activity;

	ChattingCloseListener(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.closePage();
	}
}
