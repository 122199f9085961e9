/*
 * Click listener that sends the builder's positiveCode, with 0 as the second argument, to the
 * context activity's eventDelivery and then dismisses the dialog.
 */
package com.raltetix.rs.dialog;

import android.view.View;

import com.raltetix.rs.activity.edit.ASPAbstractActivity;

final class ExtraPositiveListener implements View.OnClickListener {
    private final ExtraDialog dialog;
    final ExtraDialogBuilder owner;

    ExtraPositiveListener(ExtraDialogBuilder extraDialogBuilder, ExtraDialog extraDialog) {
        this.owner = extraDialogBuilder;
        this.dialog = extraDialog;
    }

    public final void onClick(View view) {
        ((ASPAbstractActivity) this.owner.context).eventDelivery(this.owner.positiveCode, 0);
        this.dialog.dismiss();
    }
}
