package com.raltetix.rs.activity.edit.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LogItemView extends RelativeLayout {
	/**
	 * Placeholder row showing a fixed label, left-aligned and vertically centred with 25 px top
	 * and bottom margins.
	 */
	private LogItemView(Context context) {
		super(context);
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
		layoutparams.setMargins(1, 25, 1, 25);
		layoutparams.addRule(9);
		layoutparams.addRule(15);
		android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
		layoutparams1.addRule(9);
		TextView textview = new TextView(context);
		textview.setText((new StringBuilder("Log item")).toString());
		textview.setTextSize(16F);
		textview.setTextColor(-1);
		textview.setLayoutParams(layoutparams1);
		addView(textview, layoutparams);
	}
}
