/*
 * Click listener that opens the phone dialer with the call center number from string resources
 * filled in; the DIAL action leaves placing the call to the user.
 */
package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raltetix.rs.activity.meizu.R;

final class CallCenterClickListener implements android.view.View.OnClickListener {

	final AutoConnActivity activity;

	CallCenterClickListener(AutoConnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String telUri = String.format("tel:%s", new Object[] { activity.getResources().getString(R.string.call_center_number) });
        // The NEW_TASK flag starts the dialer in its own task rather than on this activity's
        // stack.
        activity.startActivity((new Intent("android.intent.action.DIAL", Uri.parse(telUri))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

}
