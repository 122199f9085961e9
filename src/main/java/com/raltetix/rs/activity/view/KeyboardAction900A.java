package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Same target as KeyboardAction900C, so both listeners act the same on a tap.
 */
final class KeyboardAction900A implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction900A(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKeyDelete();
	}
}
