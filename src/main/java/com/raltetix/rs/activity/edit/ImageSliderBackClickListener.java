package com.raltetix.rs.activity.edit;

import android.view.View;

/**
 * The title bar's cancel button of the photo viewer: closes the viewer.
 */
final class ImageSliderBackClickListener implements View.OnClickListener
{
	final ImageSliderActivity activity;

	ImageSliderBackClickListener(ImageSliderActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		this.activity.finish();
	}
}
