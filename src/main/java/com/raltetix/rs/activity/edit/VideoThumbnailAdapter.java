/*
 * Feeds the video grid. Each position shows the thumbnail stored in the activity's itemMap and a
 * checkbox whose state comes from checkedStates. checkedStates is a sparse array shared with
 * VideoCheckChangeListener, which edits it as boxes are toggled. getCheckedPaths turns those
 * states back into paths in row order.
 */
package com.raltetix.rs.activity.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.media.ListItemHolder;

import java.util.ArrayList;

public final class VideoThumbnailAdapter extends BaseAdapter
{
	final VideoSelectActivity activity;
	Context context;
	/**
	 * One listener serves every row and finds the row from the checkbox's tag.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new VideoCheckChangeListener(this);
	/**
	 * Holds true only for checked positions, because the listener deletes unchecked ones and the
	 * load task puts only true.
	 */
	SparseBooleanArray checkedStates;
	LayoutInflater inflater;
	ArrayList paths;

	public VideoThumbnailAdapter(VideoSelectActivity activity, Context context, ArrayList paths, SparseBooleanArray checkedStates)
	{
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.checkedStates = checkedStates;
		this.paths = paths;
	}

	@Override
	public final int getCount()
	{
		// The count comes from the activity's videoList while getCheckedPaths walks paths;
		// VideoLoadTask passes that same list as paths.
		return this.activity.videoList.size();
	}

	@Override
	public final Object getItem(int position)
	{
		// No item object is returned; row data is read by position from itemMap and checkedStates.
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ListItemHolder holder;
		// A row view is inflated only when no recycled view is given. The holder kept in its tag
		// saves repeating findViewById on reuse.
		if (convertView == null) {
			holder = new ListItemHolder();
			convertView = this.inflater.inflate(R.layout.gallery_photo_item, null);

			// Shows the video overlay icon.
			convertView.findViewById(R.id.imageVideo).setVisibility(View.VISIBLE);
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.imageView1);

			holder.checkBox = ((CheckBox)convertView.findViewById(R.id.checkBox1));
			convertView.setTag(holder);
		}else{
			holder = (ListItemHolder)convertView.getTag();
		}
		// A row without a stored thumbnail gets null, which leaves the image view empty.
		holder.thumbnail.setImageBitmap((Bitmap)this.activity.itemMap.get(position));
		// The tag is set before setChecked. A recycled view still has the listener from its last
		// use, and setChecked fires it, so the listener must already see the new position.
		holder.checkBox.setTag(Integer.valueOf(position));
		holder.checkBox.setChecked(this.checkedStates.get(position));
		holder.checkBox.setOnCheckedChangeListener(this.checkListener);

		return convertView;
	}

	public final ArrayList getCheckedPaths()
	{
		ArrayList checkedPaths = new ArrayList();
		// Walks every position in list order: checked states at 1 and 4 give the paths at rows 1
		// and 4, in that order.
		for (int i = 0; i < this.paths.size(); i++) {
			if (this.checkedStates.get(i)) {
				checkedPaths.add((String)this.paths.get(i));
			}
		}
		return checkedPaths;
	}
}
