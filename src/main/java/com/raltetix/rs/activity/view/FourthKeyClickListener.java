/*
 * Click listener that forwards every click, whichever view sent it, to keyboard.onKey4.
 */
package com.raltetix.rs.activity.view;

import android.view.View;

final class FourthKeyClickListener implements View.OnClickListener{
	final NumberKeyboard keyboard;

	FourthKeyClickListener(NumberKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.onKey4();
	}
	
}
