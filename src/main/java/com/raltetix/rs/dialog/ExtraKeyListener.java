/*
 * Key listener for ExtraDialogBuilder dialogs: on a back-key down it dismisses the dialog when the
 * builder's cancelOnBack is true, and it reports the key as handled.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExtraKeyListener implements DialogInterface.OnKeyListener {
    final ExtraDialogBuilder owner;

     ExtraKeyListener(ExtraDialogBuilder extraDialogBuilder) {
        this.owner = extraDialogBuilder;
    }

    /**
     * Back is consumed even when cancelOnBack is false.
     */
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            // Key-up events and all other keys are passed on to the dialog's default handling.
            return false;
        }
        if (this.owner.cancelOnBack) {
            dialogInterface.dismiss();
        }
        return true;
    }
}
