package com.raltetix.rs.activity.view;

import android.view.View;

final class KeyboardAction1100B implements View.OnClickListener
{
	final NumberKeyboard keyboard;
	
	KeyboardAction1100B(NumberKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The static onKeyOk takes no keyboard, so the stored keyboard field is never read
		// here.
		NumberKeyboard.onKeyOk();
	}
}
