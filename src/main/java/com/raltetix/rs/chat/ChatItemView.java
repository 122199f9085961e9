package com.raltetix.rs.chat;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Placeholder row that prefixes the item text with a fixed label.
 */
final class ChatItemView extends RelativeLayout {
	private ChatItemView(Context context, ChatItem item) {
		super(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				-2, -2);
		layoutParams.setMargins(1, 25, 1, 25);
		layoutParams.addRule(9);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				-2, -2);
		textParams.addRule(9);
		// A null item.text is appended as the word "null".
		String text = "talk item : " + item.text;
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(16.0F);
		textView.setTextColor(-1);
		textView.setLayoutParams(textParams);
		addView(textView, layoutParams);
	}
}
