/*
 * Feeds the tutorial pages to a ViewPager: each index picks matching entries from three parallel
 * resource-id arrays and builds a new TutorialFragment from them. The page count comes from
 * imageIds alone, so adding a page means adding one entry to each array at the same index.
 */
package com.raltetix.rs.activity.edit.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltetix.rs.activity.meizu.R;

public final class TutorialPagerAdapter extends FragmentPagerAdapter {
	private int[] imageIds = new int[] { R.drawable.ic_support_1,
			R.drawable.ic_support_2, R.drawable.ic_support_3 };
	private int[] titleIds = new int[] { R.string.tutorial_01_title,
			R.string.tutorial_02_title, R.string.tutorial_03_title };
	private int[] messageIds = new int[] { R.string.tutorial_01_message,
			R.string.tutorial_02_message, R.string.tutorial_03_message };

	public TutorialPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public final Fragment getItem(final int i) {
		// i ranges from 0 to getCount()-1. A shorter titleIds or messageIds array would throw here.
		return new TutorialFragment(i, imageIds[i], titleIds[i], messageIds[i]);
	}

	@Override
	public final int getCount() {
		// Three pages as the arrays stand; titleIds and messageIds are not consulted here.
		return this.imageIds.length;
	}
}
