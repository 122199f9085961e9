/*
 * Title-less Dialog showing the dialogex layout, filled by ExtraDialogBuilder. The public
 * constructor applies the borderless theme and the private one uses the default theme.
 */
package com.raltetix.rs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.raltetix.rs.activity.meizu.R;

public final class ExtraDialog extends Dialog {
	public ExtraDialog(Context context) {
		super(context, R.style.Theme_BorderlessDialog);
		setupView();
	}

	private ExtraDialog(Context context, byte b) {
		super(context);
		setupView();
	}

	private void setupView() {
		// This order is required, because window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogex);
	}

	public static final int MODE_NORMAL = 2;
	public static final int MODE_EDIT = 1;
}
