/*
 * Saves the settings on a click through saveSetting, then hides the soft keyboard opened for the
 * address field, whichever view carries this listener.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

// 클릭 리스너
final class SettingSaveClickListener implements View.OnClickListener
{

	final SettingActivity activity;

	SettingSaveClickListener(SettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		this.activity.addressEdit.getText().toString().trim();

		this.activity.saveSetting();
		this.activity.hideSoftInput(this.activity.addressEdit);
	}
}
