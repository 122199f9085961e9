package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

/**
 * Cancel of the call-request dialog: the dialog closes and nothing is sent.
 */
final class ChattingCancelListener implements DialogInterface.OnClickListener {
	final ChattingActivity activity;

	ChattingCancelListener(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
