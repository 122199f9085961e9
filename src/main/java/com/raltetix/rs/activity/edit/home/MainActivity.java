/*
 * Home screen activity that sets its layout and shows a settings button in the title bar that
 * opens SettingActivity. Two view handlers are exposed: one opens the phone dialer with the
 * call-center number, the other starts AutoConnActivity. The base class update check is skipped
 * when the launching intent has agree_activity set to true; initData and onUpdateResult do
 * nothing.
 */
package com.raltetix.rs.activity.edit.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.activity.edit.base.AbstractUpdateBaseFragmentActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.config.ServerConfig;

public class MainActivity extends AbstractUpdateBaseFragmentActivity {

	/* (non-Javadoc)
	 * @see com.raltetix.rs.activity.edit.base.BaseFragmentActivity#setContentLayout()
	 */
	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.activity_main);
	}

	/* (non-Javadoc)
	 * @see com.raltetix.rs.activity.edit.base.BaseFragmentActivity#setTitleBar(int)
	 */
	@Override
	protected final void setTitleBar(final int titleId) {
		// The titleId argument is ignored; the title is always main_action_title.
		super.setTitleBar(R.string.main_action_title);
		
		final ImageView settingButton = (ImageView) findViewById(R.id.title_right_btn);
		settingButton.setVisibility(View.VISIBLE);
		settingButton.setBackgroundResource(R.drawable.ic_settings);
		
		settingButton.setOnClickListener(new SettingsClickListener(this));
	}

	/* Initialize Data */
	@Override
	protected final void initData() {}

	@Override
	protected final void checkUpdate() {
		// The extra defaults to false, so an intent that lacks it still runs the update check.
		if (!getIntent().getBooleanExtra("agree_activity", false)) {
			super.checkUpdate();
		}
	}

	@Override
	protected final void onUpdateResult(final int code) {}

	public void onTelephoneCounseling(final View view) {
		// The number is prefixed with the tel: scheme; ACTION_DIAL only fills it into the dialer
		// and places no call.
		final String telUri = String.format("tel:%s", getResources().getString(R.string.call_center_number));
		final Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(telUri));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	public void onRemoteConsult(final View view) {
		final Intent intent = new Intent(MainActivity.this, AutoConnActivity.class);
		// Only when the launching intent carried a conncode are the primary host and that code
		// forwarded; otherwise AutoConnActivity starts with no extras.
		if (getIntent().getStringExtra("conncode") != null) {
			intent.putExtra("serveraddr", ServerConfig.primaryHost);
			intent.putExtra("conncode", getIntent().getStringExtra("conncode"));
		}
		startActivity(intent);
	}
}
