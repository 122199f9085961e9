package com.raltetix.rs.activity.edit.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.ConnectionInfo;

/**
 * Header row with the support label on the left and the consultant name on the right.
 */
final class ChatHeadLineView extends RelativeLayout {
	private int getFixedWidth()
	{
	    Resources resources = getResources();
	    float density = resources.getDisplayMetrics().density;
	    // Converts 145 dp to pixels with rounding; at density 2.0 this gives 290.
	    return (int)(0.5F + 145F * density);
	}

	private ChatHeadLineView(Context context, String s) {
		super(context);
		System.out.println("ChatHeadLineView");
		setBackgroundColor(0xff000000);
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
		layoutparams.setMargins(15, 25, 1, 25);
		// Rules 9 and 15 align to the parent's left and centre vertically; -2 is WRAP_CONTENT.
		layoutparams.addRule(9);
		layoutparams.addRule(15);
		android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
		layoutparams1.addRule(9);
		TextView textview = new TextView(context);
		textview.setText((new StringBuilder("Remote Support : ")).append(s).toString());
		textview.setTextSize(11F);
		textview.setTextColor(-1);
		textview.setLayoutParams(layoutparams1);
		addView(textview, layoutparams);
		android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(getFixedWidth(), -2);
		layoutparams2.setMargins(1, 25, 15, 25);
		// Rule 11 aligns to the parent's right so the fixed-width consultant label sits opposite
		// the first text.
		layoutparams2.addRule(11);
		layoutparams2.addRule(15);
		layoutparams1.addRule(11);
		TextView textview1 = new TextView(context);
		textview1.setText((new StringBuilder(String.valueOf(context.getText(R.string.chat_Consultant)))).append(" : ").append(ConnectionInfo.viewerName).toString());
		textview1.setSingleLine();
		textview1.setTextSize(11F);
		textview1.setTextColor(-1);
		textview1.setLayoutParams(layoutparams1);
		// Gravity 5 is RIGHT, keeping the single-line name flush to the right edge.
		textview1.setGravity(5);
		addView(textview1, layoutparams2);
	}
}
