/*
 * Builds a RelativeLayout row that holds one white 16sp TextView reading "talk item : " followed
 * by the item's text; a null text shows as "talk item : null".
 */
package com.raltetix.rs.chat;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChatItemView extends RelativeLayout {
	private ChatItemView(Context context, ChatItem item) {
		super(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The margins are in pixels: 1 on the left and right, 25 on the top and bottom.
		layoutParams.setMargins(1, 25, 1, 25);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		String text = "talk item : " + item.text;
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(16.0F);
		textView.setTextColor(Color.WHITE);
		textView.setLayoutParams(textParams);
		// The params passed to addView replace the textParams set above, so the margins and the
		// centering rules are what apply to the text.
		addView(textView, layoutParams);
	}
}
