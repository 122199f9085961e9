/*
 * Copies each toggle change into the activity's sslEnabled field before saveSslSetting runs, so
 * the new value is what gets saved.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.activity.edit.view.ToggleListener;

// 토글 리스너
final class SettingToggleListener implements ToggleListener
{
	final SettingActivity activity;

	SettingToggleListener(SettingActivity a)
	{
		super();
		this.activity = a;
	}

	@Override
	public final void onToggled(boolean isChecked)
	{
		this.activity.sslEnabled = isChecked;
		this.activity.saveSslSetting();
	}
}
