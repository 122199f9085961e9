package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that forwards every tap to keyboard.onKey0; the clicked view is ignored.
 */
final class KeyboardAction1000C implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction1000C(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey0();
	}
}
