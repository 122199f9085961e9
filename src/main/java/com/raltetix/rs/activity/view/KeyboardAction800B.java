package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that forwards every tap to keyboard.onKey9; the clicked view is ignored.
 */
final class KeyboardAction800B implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction800B(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey9();
	}
}
