/*
 * Click listener that forwards every click, whichever view sent it, to keyboard.onKey5.
 */
package com.raltetix.rs.activity.view;

import android.view.View;

final class FifthKeyClickListener implements View.OnClickListener{
	final NumberKeyboard keyboard;

	FifthKeyClickListener(NumberKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.onKey5();
	}
	
}
