/*
 * ImageView that measures as usual, then sets its height equal to its measured width, so it is
 * always square and sized by the width it receives.
 */
package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height from measuring is discarded: a result of 200 by 350 becomes 200 by 200.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
