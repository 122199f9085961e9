package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that forwards every tap to keyboard.access$000; the clicked view is ignored.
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
		keyboard.access$000(keyboard);
	}
}
