/*
 * Click listener tied to one AutoConnActivity; every click, whichever view fired it, calls that
 * activity's resetAccessCodeScreen.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {
    final AutoConnActivity activity;

    ActionClickListener(AutoConnActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(View view) {
		activity.resetAccessCodeScreen();
	}

}
