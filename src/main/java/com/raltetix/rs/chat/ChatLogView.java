package com.raltetix.rs.chat;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fixed placeholder row showing a constant label; it takes no item data.
 */
final class ChatLogView extends RelativeLayout {
	private ChatLogView(Context context) {
		super(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				-2, -2);
		layoutParams.setMargins(1, 25, 1, 25);
		// Rule 9 is ALIGN_PARENT_LEFT.
		layoutParams.addRule(9);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				-2, -2);
		textParams.addRule(9);
		TextView textView = new TextView(context);
		textView.setText("Log item");
		textView.setTextSize(16.0F);
		textView.setTextColor(-1);
		textView.setLayoutParams(textParams);
		addView(textView, layoutParams);
	}
}
