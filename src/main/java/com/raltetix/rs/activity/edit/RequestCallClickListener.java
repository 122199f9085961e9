/*
 * Handles the dialog button that asks UserActionActivity for a phone call. It reads the number
 * typed into the dialog and rejects empty input with a toast; otherwise it requests the call and
 * dismisses agreeDialog.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.MessageDialogBuilder;
import com.raltetix.rs.util.AppUtil;

final class RequestCallClickListener
	implements DialogInterface.OnClickListener
{
	final UserActionActivity activity;
	private final MessageDialogBuilder phoneSource;

	RequestCallClickListener(UserActionActivity activity, MessageDialogBuilder phoneSource)
	{
		this.activity = activity;
		this.phoneSource = phoneSource;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.phoneNumber = this.phoneSource.getInput();
		// Null, empty or whitespace-only input counts as missing. The method returns before the
		// dismiss, so agreeDialog stays open, though phoneNumber has already been overwritten.
		if ((this.activity.phoneNumber == null) || (this.activity.phoneNumber.trim().equals(""))) {
			AppUtil.showToast(this.activity.getString(R.string.requestcall_non_phonenumber));
			return;
		}
		this.activity.requestPhoneCall(this.activity.phoneNumber);
		this.activity.agreeDialog.dismiss();
	}
}
