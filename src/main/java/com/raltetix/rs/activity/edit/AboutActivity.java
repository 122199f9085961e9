package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.base.BaseActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

/**
 * About screen: the app's version and the way to the open source notices.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void applyOrientation() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void initTitleBar(int titleResId) {
		super.initTitleBar(R.string.about_new_title);
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.tv_app_version_info)).setText(String.format("ver %s", AppUtil.getVersionName(this)));
		findViewById(R.id.btn_opensource).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_opensource) {
			startActivity(new Intent(this, OpenSource.class));
		}
	}
}
