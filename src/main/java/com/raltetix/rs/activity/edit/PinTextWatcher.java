/*
 * Enables the confirm button and shows the indicator only while the typed text is exactly
 * CODE_LENGTH characters long. Every other length disables the button and hides the indicator.
 * Only onTextChanged acts; the other two callbacks do nothing.
 */
package com.raltetix.rs.activity.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PinTextWatcher implements TextWatcher {
	PinTextWatcher(AutoConnActivity activity, TextView button, ImageView indicator) {
	    super();
	    this.activity = activity;
	    this.button = button;
	    this.indicator = indicator;
	}

	@Override
	public final void afterTextChanged(Editable editable) {}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	    // Text one character short or one character over both fail this equality, so deleting a
	    // character after a full entry disables the button again.
	    if(text.length() == AutoConnActivity.CODE_LENGTH) {
            button.setEnabled(true);
            button.setClickable(true);
	        // INVISIBLE below keeps the space of the indicator.
	        indicator.setVisibility(View.VISIBLE);
	    } else {
            button.setEnabled(false);
            button.setClickable(false);
	        indicator.setVisibility(View.INVISIBLE);
	    }
	}
	final AutoConnActivity activity;
	private final TextView button;
	private final ImageView indicator;
}
