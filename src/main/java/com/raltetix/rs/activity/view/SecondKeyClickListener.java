/*
 * Click listener that forwards every click, whichever view sent it, to keyboard.onKey2.
 */
package com.raltetix.rs.activity.view;

import android.view.View;

final class SecondKeyClickListener implements View.OnClickListener{
	final NumberKeyboard keyboard;

	SecondKeyClickListener(NumberKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.onKey2();
	}
}
