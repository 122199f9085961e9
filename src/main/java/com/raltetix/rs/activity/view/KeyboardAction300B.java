package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that forwards every tap to keyboard.onKey4; the clicked view is ignored.
 */
final class KeyboardAction300B implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction300B(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		keyboard.onKey4();
	}
}
