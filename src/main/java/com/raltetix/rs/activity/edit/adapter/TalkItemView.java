/*
 * Row built in code that shows "talk item : " followed by the given ChatItem's text in white 16sp,
 * left-aligned and vertically centered.
 */
package com.raltetix.rs.activity.edit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.rs.chat.ChatItem;

final class TalkItemView extends RelativeLayout {
	private TalkItemView(Context context, ChatItem chatitem) {
		super(context);
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Raw pixel margins of 1 at the sides and 25 above and below surround the text.
		layoutparams.setMargins(1, 25, 1, 25);
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		android.widget.RelativeLayout.LayoutParams textParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// An item whose text is hello yields talk item : hello; a null text appends the word null.
		String s = (new StringBuilder("talk item : ")).append(chatitem.text).toString();
		TextView textview = new TextView(context);
		textview.setText(s);
		textview.setTextSize(16F);
		textview.setTextColor(Color.WHITE);
		textview.setLayoutParams(textParams);
		addView(textview, layoutparams);
	}
}
