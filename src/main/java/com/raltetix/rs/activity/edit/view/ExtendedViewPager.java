package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager that lets a zoomed TouchImageView scroll horizontally before the pager takes the
 * swipe.
 */
public class ExtendedViewPager extends ViewPager {
	/**
	 * Instantiates a new extended view pager.
	 *
	 * @param context the context
	 */
	public ExtendedViewPager(Context context) {
		super(context);
	}

	/**
	 * Instantiates a new extended view pager.
	 *
	 * @param context the context
	 * @param attrs the attribute set
	 */
	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager#canScroll(android.view.View, boolean, int, int, int)
	 */
	@Override
	protected final boolean canScroll(View view, boolean checkV,
			int dx, int x, int y) {
		if ((view instanceof TouchImageView))
			return ((TouchImageView) view).canScrollX(-dx);
		return super.canScroll(view, checkV, dx, x,
				y);
	}
}
