/*
 * Title-less single-choice list dialog that uses the dialoglistview layout; touches outside the
 * dialog do not close it. ListDialogBuilder fills it through the public constructor, which uses
 * the borderless theme.
 */
package com.raltetix.rs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.raltetix.rs.activity.meizu.R;

public final class ListDialog extends Dialog {
    public ListDialog(Context context) {
        super(context, R.style.Theme_BorderlessDialog);
        setupView();
    }

    private ListDialog(Context context, byte b) {
        super(context);
        setupView();
    }

    private void setupView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature is requested before the content is set, as Android requires.
        setContentView(R.layout.dialoglistview);
        setCanceledOnTouchOutside(false);
    }
}
