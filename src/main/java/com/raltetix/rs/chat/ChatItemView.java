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
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				-2, -2);
		layoutParams1.addRule(9);
		// A null item.text is appended as the word "null".
		String str = "talk item : " + item.text;
		TextView localTextView = new TextView(context);
		localTextView.setText(str);
		localTextView.setTextSize(16.0F);
		localTextView.setTextColor(-1);
		localTextView.setLayoutParams(layoutParams1);
		addView(localTextView, layoutParams);
	}
}
