package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Same target as KeyboardAction000A, so both listeners act the same on a tap.
 */
final class KeyboardAction000B implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction000B(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey1();
	}
}
