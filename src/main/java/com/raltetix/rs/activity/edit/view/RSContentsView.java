/*
 * RelativeLayout that limits its measured size to the contentview_maxwidth and
 * contentview_maxheight dimens by rewriting both measure specs before the normal RelativeLayout
 * measuring runs.
 */
package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.raltetix.rs.activity.meizu.R;

public class RSContentsView extends RelativeLayout {
	protected Context context;

	public RSContentsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private RSContentsView(Context context) {
		super(context);
		this.context = context;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	private int getMaxWidth() {
		return this.context.getResources().getDimensionPixelSize(R.dimen.contentview_maxwidth);
	}

	private int getMaxHeight() {
		return this.context.getResources().getDimensionPixelSize(R.dimen.contentview_maxheight);
	}

	/**
	 * Caps the measured size at the contentview_maxwidth and contentview_maxheight dimens.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// For an offered width of 1080 and a cap of 600 the spec becomes AT_MOST 600, while 400
		// stays AT_MOST 400. The parent's mode is dropped, so EXACTLY also becomes AT_MOST.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(width, this.context.getResources().getDimensionPixelSize(R.dimen.contentview_maxwidth)), MeasureSpec.AT_MOST);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, this.context.getResources().getDimensionPixelSize(R.dimen.contentview_maxheight)), MeasureSpec.AT_MOST);
		// A zero offered size gives spec 0, which is UNSPECIFIED with size 0, so that dimension is
		// measured without a limit rather than capped at zero.
		if (width == 0) {
			widthMeasureSpec = 0;
		}

		if (height == 0) {
			heightMeasureSpec = 0;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
