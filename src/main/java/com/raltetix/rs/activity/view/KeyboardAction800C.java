package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Same target as KeyboardAction800B, so both listeners act the same on a tap.
 */
final class KeyboardAction800C implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction800C(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey9();
	}
}
