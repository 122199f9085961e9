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

/**
 * Grid adapter for the video thumbnails; each checkbox keeps its position in a tag so the check
 * listener can find its row.
 */
public final class VideoThumbnailAdapter extends BaseAdapter
{
	final VideoSelectActivity activity;
	Context context;
	CompoundButton.OnCheckedChangeListener checkListener = new VideoCheckChangeListener(this);
	SparseBooleanArray checkedStates;
	LayoutInflater inflater;
	ArrayList paths;

	public VideoThumbnailAdapter(VideoSelectActivity paramVideoSelectActivity, Context paramContext, ArrayList paramArrayList, SparseBooleanArray paramSparseBooleanArray)
	{
		this.activity = paramVideoSelectActivity;
		this.context = paramContext;
		this.inflater = LayoutInflater.from(this.context);
		this.checkedStates = paramSparseBooleanArray;
		this.paths = paramArrayList;
	}

	@Override
	public final int getCount()
	{
		// The count comes from the activity's videoList rather than paths; the two must be the
		// same list, or getCheckedPaths and getView fall out of step.
		return this.activity.videoList.size();
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return null;
	}

	@Override
	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		ListItemHolder localListItemHolder;
		if (paramView == null) {
			localListItemHolder = new ListItemHolder();
			paramView = this.inflater.inflate(R.layout.gallery_photo_item, null);

			// Shows the video overlay icon.
			paramView.findViewById(R.id.imageVideo).setVisibility(View.VISIBLE);
			localListItemHolder.thumbnail = (ImageView)paramView.findViewById(R.id.imageView1);

			localListItemHolder.checkBox = ((CheckBox)paramView.findViewById(R.id.checkBox1));
			paramView.setTag(localListItemHolder);
		}else{
			localListItemHolder = (ListItemHolder)paramView.getTag();
		}
		localListItemHolder.thumbnail.setImageBitmap((Bitmap)this.activity.itemMap.get(paramInt));
		// Tag, state and listener are set again on every bind, because recycled checkboxes still
		// carry the previous row's values.
		localListItemHolder.checkBox.setTag(Integer.valueOf(paramInt));
		localListItemHolder.checkBox.setChecked(this.checkedStates.get(paramInt));
		localListItemHolder.checkBox.setOnCheckedChangeListener(this.checkListener);

		return paramView;
	}

	/**
	 * Returns the checked paths in index order; an empty list means nothing is selected.
	 */
	public final ArrayList getCheckedPaths()
	{
		ArrayList localArrayList = new ArrayList();
		for (int i = 0; i < this.paths.size(); i++) {
			if (this.checkedStates.get(i)) {
				localArrayList.add((String)this.paths.get(i));
			}
		}
		return localArrayList;
	}
}
