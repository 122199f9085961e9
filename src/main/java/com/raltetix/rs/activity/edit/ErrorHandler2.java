/*
 * Handler for failed access code attempts that re-enables input and reports the failure. A what of
 * ERROR_CODE_LENGTH shows only a length toast; any other what shows obj when it is a String and,
 * while isSubmitting is set, switches to the connect-failure layout.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

final class ErrorHandler2 extends Handler {

	final AutoConnActivity activity;

	ErrorHandler2(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.setInputEnabled(true);
		switch (message.what) {
		default:
			// A failed connect brings the gateway's error text in obj.
			if (message.obj instanceof String) {
				activity.showStatusText((String) message.obj);
			}
			if (activity.isSubmitting) {
				activity.accessCodeLayout.setVisibility(View.GONE);
				activity.connectingLayout.setVisibility(View.GONE);
				activity.connectFailLayout.setVisibility(View.VISIBLE);
				activity.successLayout.setVisibility(View.GONE);
			}
			break;
		case AutoConnActivity.ERROR_CODE_LENGTH:
			AppUtil.showToast(R.string.manual_codelength);
			break;
		}

		// Both branches end here, so focus returns to the code field after every error.
		activity.focusAccessCodeInput();
		return;
	}

}
