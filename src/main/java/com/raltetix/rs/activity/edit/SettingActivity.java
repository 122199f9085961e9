/*
 * Lets the user edit the server address and an SSL switch, both kept in the private "setting"
 * preferences. Stored values are read in onCreate, defaulting to ServerConfig.primaryHost and
 * true, then placed into the field and switch in initData. The save button's
 * SettingSaveClickListener and the switch's SettingToggleListener receive this activity.
 * saveSetting writes the address to ServerConfig.primaryHost, and saveSslSetting writes sslEnabled
 * to GateConnector.
 */
package com.raltetix.rs.activity.edit;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.base.BaseActivity;
import com.raltetix.rs.activity.edit.view.AnimationSwitch;
import com.raltetix.rs.activity.edit.view.SwitchState;
import com.raltetix.rs.activity.edit.view.ToggleListener;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

public class SettingActivity extends BaseActivity {

	EditText addressEdit;

	private AnimationSwitch sslSwitch;

	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	boolean sslEnabled = false;
	private String address = "";

	private ToggleListener switchListener = new SettingToggleListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTag("SettingActivity");
		// Preferences are loaded before super.onCreate, so address and sslEnabled already hold
		// stored values when the base class's onCreate runs.
		prefs = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		RemoteLog.info(tag, "onCreate");

		address = prefs.getString("address", ServerConfig.primaryHost);
		sslEnabled = prefs.getBoolean("ssl", true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void applyOrientation() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected final void initTitleBar(int recentMsgId) {
		// The passed id is ignored; this screen always uses setting_title.
		super.initTitleBar(R.string.setting_title);
	}

	/**
	 * Saves the address typed in the field as the server host and shows a toast.
	 */
	void saveSetting() {
		// Surrounding spaces are trimmed; an empty field is stored as an empty host.
		ServerConfig.primaryHost = addressEdit.getText().toString().trim();
		prefsEditor.putString("address", ServerConfig.primaryHost);
		// commit() writes synchronously before the toast is shown.
		prefsEditor.commit();
		AppUtil.showToast(R.string.setting_seaved);
	}

	/**
	 * Applies sslEnabled to GateConnector and saves it.
	 */
	void saveSslSetting() {
		// The static flag takes effect for GateConnector at once, and the same value is persisted
		// under "ssl".
		GateConnector.sslEnabled = sslEnabled;
		prefsEditor.putBoolean("ssl", GateConnector.sslEnabled);
		prefsEditor.commit();
	}

	@Override
	protected final void initData() {

		final String VERSION_INFO = "ver %s";
		((TextView)findViewById(R.id.tv_app_version_info)).setText(String.format(VERSION_INFO, AppUtil.getVersionName(this)));
		
		addressEdit = (EditText) findViewById(R.id.et_change_address);
		addressEdit.setText(address);
		((Button)findViewById(R.id.btn_address_change)).setOnClickListener(new SettingSaveClickListener(this));

		final AnimationSwitch switchTmp = sslSwitch = (AnimationSwitch) findViewById(R.id.sslswitch);
		// The switch starts in the stored state, applied after its layout pass.
		switchTmp.setStateAfterLayout(sslEnabled ? SwitchState.ON : SwitchState.OFF);
		switchTmp.setToggleListener(switchListener);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		final int id = v.getId();
		
		// Closes the keyboard opened for the address field when the title's left control is
		// tapped.
		if (id == R.id.title_left) {
			hideSoftInput(addressEdit);
		}
	}
}
