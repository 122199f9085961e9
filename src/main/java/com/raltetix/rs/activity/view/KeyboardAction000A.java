package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that forwards every tap to keyboard.onKey1; the clicked view is ignored.
 */
final class KeyboardAction000A implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction000A(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey1();
	}
}
