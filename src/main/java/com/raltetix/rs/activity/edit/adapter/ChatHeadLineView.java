package com.raltetix.rs.activity.edit.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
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
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutparams.setMargins(15, 25, 1, 25);
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		TextView textview = new TextView(context);
		textview.setText((new StringBuilder("Remote Support : ")).append(s).toString());
		textview.setTextSize(11F);
		textview.setTextColor(Color.WHITE);
		textview.setLayoutParams(layoutparams1);
		addView(textview, layoutparams);
		android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(getFixedWidth(), LayoutParams.WRAP_CONTENT);
		layoutparams2.setMargins(1, 25, 15, 25);
		// Aligning to the parent's right puts the fixed-width consultant label opposite the first
		// text.
		layoutparams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutparams2.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		TextView textview1 = new TextView(context);
		textview1.setText((new StringBuilder(String.valueOf(context.getText(R.string.chat_Consultant)))).append(" : ").append(ConnectionInfo.viewerName).toString());
		textview1.setSingleLine();
		textview1.setTextSize(11F);
		textview1.setTextColor(Color.WHITE);
		textview1.setLayoutParams(layoutparams1);
		// Right gravity keeps the single-line name flush to the right edge.
		textview1.setGravity(Gravity.RIGHT);
		addView(textview1, layoutparams2);
	}
}
