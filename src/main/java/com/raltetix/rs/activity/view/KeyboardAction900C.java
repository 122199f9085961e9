package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that forwards every tap to keyboard.onKeyDelete; the clicked view is ignored.
 */
final class KeyboardAction900C implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction900C(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKeyDelete();
	}
}
