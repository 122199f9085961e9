package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that forwards every tap to the onKey3 method of the keyboard it was built
 * with; the clicked view is ignored.
 */
final class KeyboardAction200B implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction200B(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey3();
	}
}
