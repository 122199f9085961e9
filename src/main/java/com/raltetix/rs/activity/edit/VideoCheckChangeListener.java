/*
 * Keeps VideoThumbnailAdapter's checked rows in step with checkbox toggles; each checkbox's tag
 * holds its row position. A new check is undone if a row is already checked or the file exceeds
 * the size limit. After any stored change, the count text and the detail button follow the number
 * of checked paths.
 */
package com.raltetix.rs.activity.edit;

import android.net.Uri;
import android.widget.CompoundButton;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

final class VideoCheckChangeListener
	implements CompoundButton.OnCheckedChangeListener
{
	final VideoThumbnailAdapter adapter;

	VideoCheckChangeListener(VideoThumbnailAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		int i = ((Integer)buttonView.getTag()).intValue();
		if (isChecked)
		{
			// A check on a row that is already recorded happens when getView rebinds a checked
			// row, because setChecked fires this listener; it returns with nothing changed.
			if (this.adapter.checkedStates.get(((Integer)buttonView.getTag()).intValue()))
			{
				return;
			}
			// only one video may be selected at a time
			if (1 <= this.adapter.activity.adapter.getCheckedPaths().size())
			{
				// Unchecking here fires this listener again with isChecked false. That call
				// deletes a position that was never stored and refreshes the count.
				buttonView.setChecked(false);
				return;
			}
			long fileSize = AppUtil.getFileSize(Uri.parse((String)this.adapter.activity.videoList.get(i)));
			// Files above the limit get a dialog with event 1000, and the box is unchecked again
			// the same way.
			if (fileSize > 20971520L)
			{
				this.adapter.activity.showDialogWithButton(this.adapter.activity.getString(R.string.video_trans), this.adapter.activity.getString(R.string.video_max_size), this.adapter.activity.getString(R.string.common_confirm), 1000);
				buttonView.setChecked(false);
				return;
			}
			this.adapter.checkedStates.put(((Integer)buttonView.getTag()).intValue(), true);
		}else{
			// Deleting instead of storing false means checkedStates holds only checked rows.
			this.adapter.checkedStates.delete(((Integer)buttonView.getTag()).intValue());
		}
		this.adapter.activity.countText.setText("" + this.adapter.getCheckedPaths().size());
		// The detail button is enabled exactly when at least one path is checked.
		if (this.adapter.getCheckedPaths().size() > 0){
			this.adapter.activity.detailButton.setEnabled(true);
		}else{
			this.adapter.activity.detailButton.setEnabled(false);
		}
	}
}
