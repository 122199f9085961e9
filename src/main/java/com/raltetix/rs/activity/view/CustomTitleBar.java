/*
 * Centered RelativeLayout whose content is the title layout, inflated directly into it.
 */
package com.raltetix.rs.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;

public class CustomTitleBar extends RelativeLayout {
	
	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		// Passing this with attachToRoot true makes the layout's views direct children of this
		// bar, so their RelativeLayout attributes from the XML take effect.
		LayoutInflater.from(context).inflate(R.layout.title, this, true);
	}
	
	private void initLayout(Context context) {
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.title, this, true);
	}
	
	private static void noOp() {}
	
	private void setTitle(String title){
		((TextView)findViewById(R.id.tvTitle)).setText(title);
	}
}
