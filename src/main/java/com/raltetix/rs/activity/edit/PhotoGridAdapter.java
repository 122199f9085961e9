/*
 * Backs the photo grid with one cell per path in the activity's imageList, each showing a
 * thumbnail and a check box. Selection is kept as row positions in selectedPositions, which
 * PhotoCheckListener changes and getSelectedPaths turns into paths in selection order. A cell
 * shows the thumbnail URI from imageMap when one exists and otherwise loads the file itself.
 */
package com.raltetix.rs.activity.edit;

import android.content.Context;
import android.util.Log;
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

public final class PhotoGridAdapter extends BaseAdapter {

	final MultiPhotoSelectActivity activity;
	ArrayList selectedPositions;	
	Context context;
	LayoutInflater inflater;
	/**
	 * A single listener serves every check box, so a recycled box already carries it when getView
	 * sets its checked state.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new PhotoCheckListener(this);

	public PhotoGridAdapter(MultiPhotoSelectActivity act, Context c, ArrayList selectedItems){
		super();
		this.activity = act;
		this.context = c;
		inflater = LayoutInflater.from(context);
		this.selectedPositions = selectedItems;		
	}

	// 선택된 리스트를 반환한다.
	public final ArrayList getSelectedPaths()
	{
		ArrayList selectedPaths = new ArrayList();
		for (int i = 0;; ++i)
		{
			if (i >= selectedPositions.size())
				return selectedPaths;
			// Each position indexes imageList, so the positions must belong to the current list;
			// for example [2, 7] gives the paths at rows 2 and 7.
			int j = ((Integer)selectedPositions.get(i)).intValue();
			Log.i(activity.tag, "key = " + j);
			selectedPaths.add(this.activity.imageList.get(j));
		}
	}
	 
	@Override
	public int getCount() {
		return this.activity.imageList.size();
	}

	/**
	 * No item object is returned; cells read imageList and imageMap by position instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		 ListItemHolder holder;
		// New cells are inflated with their views cached in a ListItemHolder on the view's tag;
		// recycled cells reuse that holder.
		if (convertView == null){
			
			convertView = inflater.inflate(R.layout.gallery_photo_item, null);
			holder = new ListItemHolder();
			holder.thumbnail = ((ImageView)convertView.findViewById(R.id.imageView1)); 
			holder.checkBox = ((CheckBox)convertView.findViewById(R.id.checkBox1));
					convertView.setTag(holder);
					}
		else
					holder = (ListItemHolder)convertView.getTag();
		holder.uri = this.activity.imageMap.get(position);

		
		if (holder.uri != null){
			
		this.activity.imageLoader.displayImage(holder.uri.toString(), holder.thumbnail, this.activity.displayOptions, new RemoteImageListener(this));
		}
		else{
			this.activity.imageLoader.displayImage("file://"+this.activity.imageList.get(position), holder.thumbnail, this.activity.displayOptions, new LocalImageListener(this));
			}
		 
		boolean checked = false;
		// A linear scan of selectedPositions decides this row's box state.
		for(int i = 0; i<selectedPositions.size(); i++){
			int key = (Integer)selectedPositions.get(i); 
			if(key == position){ 
				checked = true;
			}
		}

		// The tag is set before setChecked so that the listener, already attached on recycled
		// cells, reads the new row.
		holder.checkBox.setTag(position);
		holder.checkBox.setChecked(checked);
		holder.checkBox.setOnCheckedChangeListener(checkListener);
		
		return convertView;
	}
}
