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
	 * @param paramContext the param context
	 */
	public ExtendedViewPager(Context paramContext) {
		super(paramContext);
	}

	/**
	 * Instantiates a new extended view pager.
	 *
	 * @param paramContext the param context
	 * @param paramAttributeSet the param attribute set
	 */
	public ExtendedViewPager(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager#canScroll(android.view.View, boolean, int, int, int)
	 */
	@Override
	protected final boolean canScroll(View paramView, boolean paramBoolean,
			int paramInt1, int paramInt2, int paramInt3) {
		if ((paramView instanceof TouchImageView))
			return ((TouchImageView) paramView).canScrollX(-paramInt1);
		return super.canScroll(paramView, paramBoolean, paramInt1, paramInt2,
				paramInt3);
	}
}
