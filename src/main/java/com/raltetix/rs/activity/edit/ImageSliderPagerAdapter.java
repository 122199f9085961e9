package com.raltetix.rs.activity.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.raltetix.rs.activity.edit.view.TouchImageView;

import java.util.ArrayList;

/**
 * Pages of the photo viewer: one zoomable TouchImageView per file path, decoded at about the
 * screen's size.
 */
final class ImageSliderPagerAdapter extends PagerAdapter
{
	private final ArrayList<String> paths;

	ImageSliderPagerAdapter(ArrayList<String> paths)
	{
		super();
		this.paths = paths;
	}

	@Override
	public final int getCount()
	{
		return paths == null ? 0 : paths.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		TouchImageView imageView = new TouchImageView(container.getContext());
		DisplayMetrics metrics = container.getResources().getDisplayMetrics();
		imageView.setImageBitmap(decodeFile(paths.get(position),
				Math.max(metrics.widthPixels, metrics.heightPixels)));
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	/**
	 * Decodes the file halved as often as needed to keep both sides within twice maxSide, so a
	 * large camera photo does not use up the memory. Null when the file cannot be decoded.
	 */
	private static Bitmap decodeFile(String path, int maxSide)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > maxSide * 2 || options.outHeight / sampleSize > maxSide * 2)
		{
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
