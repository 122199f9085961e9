package com.raltetix.rs.activity.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The confirm button is enabled and the check mark shown only at exactly 6 characters.
 */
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
	    if(text.length() == 6) {
            button.setEnabled(true);
            button.setClickable(true);
	        // 0 is View.VISIBLE, and 4 below is View.INVISIBLE, which keeps the space of the
	        // indicator.
	        indicator.setVisibility(0);
	    } else {
            button.setEnabled(false);
            button.setClickable(false);
	        indicator.setVisibility(4);
	    }
	}
	final AutoConnActivity activity;
	private final TextView button;
	private final ImageView indicator;
}
