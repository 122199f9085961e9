/*
 * Title-less Dialog whose content is the dialogedit layout in edit mode and the dialog layout
 * otherwise; MessageDialogBuilder creates it through the public constructor. isHtmlFormat uses the
 * device locale and the server host to decide whether messages are rendered as HTML.
 */
package com.raltetix.rs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

public final class InputDialog extends Dialog {
	public static final int MODE_NORMAL = 2;
	public static final int MODE_EDIT = 1;

	private InputDialog(Context context) {
		super(context);
		// Mode 0 is not MODE_EDIT, so this constructor uses the plain dialog layout.
		applyLayout(0);
	}

	private InputDialog(Context context, int themeResId) {
		super(context, themeResId);
		applyLayout(0);
	}

	public InputDialog(Context context, int mode, byte b) {
		super(context, R.style.Theme_BorderlessDialog);
		applyLayout(mode);
	}

	private void applyLayout(int mode) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (mode == MODE_EDIT)
			setContentView(R.layout.dialogedit);
		else
			setContentView(R.layout.dialog);
	}

	public static boolean isHtmlFormat() {
		String host = ServerConfig.primaryHost;
		// Locale.toString gives the language_COUNTRY form, such as de_DE; the locale is logged on
		// every call.
		String localLocale = AppUtil.context.getResources().getConfiguration().locale
				.toString();
		RemoteLog.info("isHtmlFormat", "Locale : " + localLocale);

		// Returns true only for the de_DE locale with the one host below; the host is read only
		// when the locale matches.
		return ((localLocale.equals("de_DE")) && (host
				.equals("m3.helpdesk.example")));
	}
}
