package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Same target as KeyboardAction100A, so both listeners act the same on a tap.
 */
final class KeyboardAction100B implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction100B(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey2();
	}
}
