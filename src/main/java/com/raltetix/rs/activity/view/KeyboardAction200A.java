package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Same target as KeyboardAction200B, so both listeners act the same on a tap.
 */
final class KeyboardAction200A implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction200A(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey3();
	}
}
