/*
 * Header row built in code rather than inflated: an opaque black RelativeLayout holding two white
 * 11sp labels centered vertically. The left label reads "Remote Support : " followed by the string
 * passed in. The right label has a fixed width and shows the localized consultant caption followed
 * by ConnectionInfo.viewerName. Construction also prints a line to standard output.
 */
package com.raltetix.rs.activity.edit.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.ConnectionInfo;

final class ChatHeadLineView extends RelativeLayout {
	/**
	 * Converts 145dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating; at
	 * density 1.5, 217.5 plus 0.5 gives 218 pixels.
	 */
	private int getFixedWidth()
	{
	    Resources resources = getResources();
	    float density = resources.getDisplayMetrics().density;
	    return (int)(0.5F + 145F * density);
	}

	private ChatHeadLineView(Context context, String s) {
		super(context);
		System.out.println("ChatHeadLineView");
		setBackgroundColor(0xff000000);
		android.widget.RelativeLayout.LayoutParams supportParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, not dp: 15 on the left, 25 above and below, and 1 on the right.
		supportParams.setMargins(15, 25, 1, 25);
		supportParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		supportParams.addRule(RelativeLayout.CENTER_VERTICAL);
		android.widget.RelativeLayout.LayoutParams textParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		TextView supportText = new TextView(context);
		supportText.setText((new StringBuilder("Remote Support : ")).append(s).toString());
		supportText.setTextSize(11F);
		supportText.setTextColor(Color.WHITE);
		supportText.setLayoutParams(textParams);
		addView(supportText, supportParams);
		android.widget.RelativeLayout.LayoutParams consultantParams = new android.widget.RelativeLayout.LayoutParams(getFixedWidth(), LayoutParams.WRAP_CONTENT);
		consultantParams.setMargins(1, 25, 15, 25);
		// Aligning to the parent's right puts the fixed-width consultant label opposite the first
		// text.
		consultantParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		consultantParams.addRule(RelativeLayout.CENTER_VERTICAL);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		TextView consultantText = new TextView(context);
		consultantText.setText((new StringBuilder(String.valueOf(context.getText(R.string.chat_Consultant)))).append(" : ").append(ConnectionInfo.viewerName).toString());
		// A single line keeps a long viewer name inside the fixed width instead of wrapping and
		// growing the row.
		consultantText.setSingleLine();
		consultantText.setTextSize(11F);
		consultantText.setTextColor(Color.WHITE);
		consultantText.setLayoutParams(textParams);
		// Right gravity keeps the single-line name flush to the right edge.
		consultantText.setGravity(Gravity.RIGHT);
		addView(consultantText, consultantParams);
	}
}
