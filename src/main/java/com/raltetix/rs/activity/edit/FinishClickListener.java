/*
 * View click listener that finishes the given OpenSource screen, whichever view was clicked.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

// 클릭 리스너
final class FinishClickListener implements View.OnClickListener
{
	final OpenSource source;

	FinishClickListener(OpenSource o)
	{
		super();
		this.source = o;
	}

	@Override
	public final void onClick(View v)
	{
		this.source.finish();
	}
}
