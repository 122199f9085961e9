package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Same target as KeyboardAction500B, so both listeners act the same on a tap.
 */
final class KeyboardAction500A implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction500A(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey6();
	}
}
