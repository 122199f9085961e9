package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.MessageDialogBuilder;
import com.raltetix.rs.util.AppUtil;

/**
 * OK of the chat screen's call-request dialog: sends the typed phone number to the helper
 * (dialPhoneNumber, 231/60). A blank number shows a hint and keeps the dialog open.
 */
final class PhoneCallClickListener implements DialogInterface.OnClickListener {
	final ChattingActivity activity;
	private final MessageDialogBuilder phoneSource;

	PhoneCallClickListener(ChattingActivity activity, MessageDialogBuilder phoneSource) {
		this.activity = activity;
		this.phoneSource = phoneSource;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.phoneNumber = phoneSource.getInput();
		if (activity.phoneNumber == null || activity.phoneNumber.trim().equals("")) {
			AppUtil.showToast(activity.getString(R.string.requestcall_non_phonenumber));
			return;
		}
		activity.dialPhoneNumber(activity.phoneNumber);
		dialog.dismiss();
	}
}
