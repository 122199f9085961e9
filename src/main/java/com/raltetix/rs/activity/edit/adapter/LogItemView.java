/*
 * Row built in code that shows the fixed text "Log item" in white 16sp, left-aligned and
 * vertically centered in an otherwise empty RelativeLayout.
 */
package com.raltetix.rs.activity.edit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LogItemView extends RelativeLayout {
	private LogItemView(Context context) {
		super(context);
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Raw pixel margins put 25 pixels above and below the text and 1 pixel at each side.
		layoutparams.setMargins(1, 25, 1, 25);
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		android.widget.RelativeLayout.LayoutParams textParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		TextView textview = new TextView(context);
		textview.setText((new StringBuilder("Log item")).toString());
		textview.setTextSize(16F);
		textview.setTextColor(Color.WHITE);
		textview.setLayoutParams(textParams);
		addView(textview, layoutparams);
	}
}
