/*
 * Editor action listener that runs the activity's submitAccessCode step when the keyboard's Done
 * action fires on the access code field.
 */
package com.raltetix.rs.activity.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements android.widget.TextView.OnEditorActionListener {
	final AutoConnActivity activity;

    EditorActionListener(AutoConnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (actionId) {
        // Returning true marks the action handled, other actions fall through to default
        // handling.
        case EditorInfo.IME_ACTION_DONE:
        	// Submission depends only on actionId; the KeyEvent, which can be null for soft
        	// keyboard actions, is never read.
        	activity.submitAccessCode();
        	handled = true;
        	break;
        default:
        	break;
        }
		return handled;
	}
}
