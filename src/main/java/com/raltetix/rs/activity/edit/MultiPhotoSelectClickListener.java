/*
 * Routes clicks on the photo picker's title and picture buttons, and ignores every click while the
 * progress layout is shown, as it is until LoadPhotosTask finishes.
 */
package com.raltetix.rs.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.raltetix.rs.activity.meizu.R;

// 클릭 리스너
final class MultiPhotoSelectClickListener implements View.OnClickListener
{
	final MultiPhotoSelectActivity activity;

	MultiPhotoSelectClickListener(MultiPhotoSelectActivity a)
	{
		super();
		this.activity = a;
	}

	@Override
	public final void onClick(View v)
	{
		if (!this.activity.progressLayout.isShown())
		{
			int id = v.getId();
			if (id == R.id.title_left_btn)
			{
				// Cancel leaves the static selectedImages unchanged.
				this.activity.setResult(Activity.RESULT_CANCELED);
				this.activity.finish();
			}
			if (id == R.id.title_right_btn)
			{
				// Confirm stores the chosen paths in the static selectedImages, so the next
				// LoadPhotosTask checks them again, and returns them in the images extra with
				// result code 2000.
				MultiPhotoSelectActivity.selectedImages = this.activity.adapter.getSelectedPaths();
				Log.d(this.activity.tag, "Selected Items: " + MultiPhotoSelectActivity.selectedImages.toString());
				Intent intent = new Intent();
				intent.putExtra("images", MultiPhotoSelectActivity.selectedImages);
				this.activity.setResult(2000, intent);
				this.activity.finish();
			}
			if (id == R.id.btnTakePicture)
			{
				this.activity.takePicture();
			}
			if (id == R.id.btnDetailPicture)
				this.activity.showSelectedImages();
		}
	
	}
}
