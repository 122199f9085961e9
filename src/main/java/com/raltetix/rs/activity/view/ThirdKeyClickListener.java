/*
 * Click listener that forwards every click, whichever view sent it, to keyboard.onKey3.
 */
package com.raltetix.rs.activity.view;

import android.view.View;

final class ThirdKeyClickListener implements View.OnClickListener{
	final NumberKeyboard keyboard;

	ThirdKeyClickListener(NumberKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.onKey3();
	}
	
}
