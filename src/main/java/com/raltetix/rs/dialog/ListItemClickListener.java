/*
 * Handles a tap on a list row: it moves the radio mark to that row, stores the row's index in the
 * builder's selectedIndex, then reports positiveCode and that index to the activity and closes the
 * dialog, so a row tap confirms the choice at once.
 */
package com.raltetix.rs.dialog;

import android.view.View;
import android.widget.ImageView;

import com.raltetix.rs.activity.edit.ASPAbstractActivity;
import com.raltetix.rs.activity.meizu.R;

final class ListItemClickListener implements View.OnClickListener {
    private final ListDialog dialog;
    final ListDialogBuilder owner;

     ListItemClickListener(ListDialogBuilder listDialogBuilder, ListDialog listDialog) {
         this.owner = listDialogBuilder;
         this.dialog = listDialog;
    }

    public final void onClick(View view) {
         int i = 0;
         ImageView imageView = (ImageView) view.findViewById(R.id.radio_button);
        // When the tapped row is already enabled, the update is skipped and the current
        // selectedIndex is delivered.
        if (!imageView.isEnabled()) {
             for (int index = 0; index < this.owner.radioButtons.length; index++) {
                 this.owner.radioButtons[index].setEnabled(false);
             }
            imageView.setEnabled(true);
            // Scans for the one enabled radio to get its index; for example, a tap on the fourth
            // of four rows disables all rows, enables that one, and the scan stops at i = 3.
            while (true) {
                if (i >= this.owner.radioButtons.length) {
                    break;
                } else if (this.owner.radioButtons[i].isEnabled()) {
                     this.owner.selectedIndex = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        ((ASPAbstractActivity) this.owner.context).eventDelivery(this.owner.positiveCode, this.owner.selectedIndex);
        this.dialog.dismiss();
    }
}
