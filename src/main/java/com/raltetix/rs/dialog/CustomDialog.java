/*
 * Title-less Dialog whose content comes from a layout resource, custom_dialog by default. Each
 * constructor picks the theme and the layout, and applyLayout then removes the title bar before it
 * sets the content.
 */
package com.raltetix.rs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.raltetix.rs.activity.meizu.R;

public final class CustomDialog extends Dialog {
	private final int layoutRes = R.layout.custom_dialog;

	private CustomDialog(Context context) {
		super(context);
		applyLayout(this.layoutRes);
	}

	public CustomDialog(Context context,
			byte b) {
		super(context, R.style.Theme_BorderlessDialog);
		applyLayout(this.layoutRes);
	}

	public CustomDialog(Context context, int layoutResID) {
		super(context, R.style.Theme_BorderlessDialog);
		applyLayout(layoutResID);
	}

	private void applyLayout(int layoutResID) {
		// Window features must be requested before setContentView, because Android rejects the
		// request once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutResID);
	}
}
