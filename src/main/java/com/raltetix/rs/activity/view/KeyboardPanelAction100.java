package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that passes the panel it was built with to the static
 * ApplicationLockView.access$100.
 */
final class KeyboardPanelAction100 implements View.OnClickListener
{
	final ApplicationLockView panel;
	
	KeyboardPanelAction100(ApplicationLockView panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v)
	{
		ApplicationLockView.access$100(panel);
	}
}
