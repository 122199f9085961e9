package com.raltetix.rs.activity.view;

import android.view.View;

/**
 * Click listener that passes a tap to the accept button handler of the panel it was built with.
 */
final class KeyboardPanelAction000 implements View.OnClickListener
{
	final ApplicationLockView panel;
	
	KeyboardPanelAction000(ApplicationLockView panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v)
	{
		panel.onAcceptClicked();
	}
}
