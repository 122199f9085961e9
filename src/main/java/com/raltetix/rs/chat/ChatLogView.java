/*
 * Builds a RelativeLayout row with one white 16sp TextView that reads the fixed text "Log item",
 * laid out the same way as ChatItemView.
 */
package com.raltetix.rs.chat;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChatLogView extends RelativeLayout {
	private ChatLogView(Context context) {
		super(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(1, 25, 1, 25);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		TextView textView = new TextView(context);
		textView.setText("Log item");
		textView.setTextSize(16.0F);
		textView.setTextColor(Color.WHITE);
		textView.setLayoutParams(textParams);
		// The params passed to addView replace textParams, so the 1 and 25 pixel margins, left
		// alignment and vertical centering take effect.
		addView(textView, layoutParams);
	}
}
