/*
 * Click listener that forwards every click, whichever view sent it, to keyboard.onKey1.
 */
package com.raltetix.rs.activity.view;

import android.view.View;

final class FirstKeyClickListener implements View.OnClickListener{
	final NumberKeyboard keyboard;

	FirstKeyClickListener(NumberKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.onKey1();
	}
}
