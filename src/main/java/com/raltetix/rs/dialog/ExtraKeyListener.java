package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExtraKeyListener implements DialogInterface.OnKeyListener {
    final ExtraDialogBuilder owner;

     ExtraKeyListener(ExtraDialogBuilder extraDialogBuilder) {
        this.owner = extraDialogBuilder;
    }

    /**
     * 0 is ACTION_DOWN and 4 is KEYCODE_BACK; Back is consumed even when cancelOnBack is false.
     */
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != 0 || keyCode != 4) {
            return false;
        }
        if (this.owner.cancelOnBack) {
            dialogInterface.dismiss();
        }
        return true;
    }
}
