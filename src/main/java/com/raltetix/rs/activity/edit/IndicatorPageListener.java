/*
 * Page change listener that inflates one indicator view per ViewPager page into a container and
 * keeps them in step with the selected page. On the last page the indicator row is hidden and the
 * activity's next button is shown; on any other page it is the reverse. onPageSelected reads the
 * indicators array that the constructor fills.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltetix.rs.activity.meizu.R;

final class IndicatorPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final AgreeActivity activity;
	private View[] indicators = null; 
	private int pageCount = 0;
	private ViewGroup container;

	public IndicatorPageListener(AgreeActivity activity,
			ViewGroup container, int count) {
		super();
		this.activity = activity;
		this.container = container;
		pageCount = count;
		indicators = new View[count];
		try {
			int position = 0;
			while (position < count) {
				LinearLayout row = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_tutorial_indicator, container, false);
				indicators[position] = row.findViewById(R.id.indicator);
				indicators[position].setEnabled(position == 0);
				container.addView(row);
				position++;
			}
			// With a count of 1, page 0 is also the last, so the row starts hidden and the next
			// button starts visible.
			updateIndicators(0x0);
			return;
		} catch (NullPointerException e) {
			return;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int offsetPixels) {
	}

	// Enables only the indicator of the selected page.
	@Override
	public final void onPageSelected(int i) {
	    int j = 0;
	    do {
	        if (j >= pageCount)
	        {
	            updateIndicators(i);
	            return;
	        }
	        if (j == i)
	        {
	            indicators[j].setEnabled(true);
	        } else
	        {
	            indicators[j].setEnabled(false);
	        }
	        j++;
	    } while (true);
	}

	private void updateIndicators(int i) {
		// For pageCount 3, index 2 hides the row; indices 0 and 1 show it.
		if (i == pageCount - 1) {
			container.setVisibility(View.GONE);
			activity.nextButton.setVisibility(View.VISIBLE);
			return;
		} else {
			container.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.GONE);
			return;
		}
	}

}
