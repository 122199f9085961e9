package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that forwards every tap to keyboard.onKey7; the clicked view is ignored.
 */
final class KeyboardAction600B implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction600B(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey7();
	}
}
