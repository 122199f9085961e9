/*
 * Click listener for the home title-bar settings button; each click starts SettingActivity from
 * the held MainActivity.
 */
package com.raltetix.rs.activity.edit.home;

import android.content.Intent;
import android.view.View;

import com.raltetix.rs.activity.edit.SettingActivity;

final class SettingsClickListener implements View.OnClickListener {
	final MainActivity mainActivity;

	SettingsClickListener(final MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void onClick(final View view) {
		final Intent i = new Intent(mainActivity, SettingActivity.class);
		mainActivity.startActivity(i);
	}
}
