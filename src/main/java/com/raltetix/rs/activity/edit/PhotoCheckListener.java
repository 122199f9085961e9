/*
 * Keeps the adapter's selectedPositions in step with the grid check boxes, taking each box's row
 * from its tag.
 */
package com.raltetix.rs.activity.edit;

import android.net.Uri;
import android.widget.CompoundButton;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

// 체크박스
final class PhotoCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final PhotoGridAdapter adapter;

	PhotoCheckListener(PhotoGridAdapter a)
	{
		super();
		this.adapter = a;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		int i = 0;
		// The tag holds the row position as an Integer, set by PhotoGridAdapter.getView.
		int key = ((Integer)buttonView.getTag()).intValue();
		if (isChecked) //선택 되었을 시
		{
			// 이미 선택된 이미지인지 체크
			for(i = 0; i<adapter.selectedPositions.size(); i++){
				// An already listed key returns at once, count update included; this happens when
				// getView re-checks a recycled box that still carries this listener.
				if((Integer)adapter.selectedPositions.get(i) == key){
					return;
				}
			}

			// 선택 될 수 있는 이미지인지 체크
			if(3 <= adapter.selectedPositions.size()){
				// setChecked(false) calls this listener again with false; that pass finds nothing
				// to remove and only refreshes the count.
				buttonView.setChecked(false);
				return;
			}			
						
			// 최대 사이즈 체크
			if(AppUtil.getFileSize(Uri.parse(adapter.activity.imageList.get(key))) > 5242880){
				adapter.activity.showDialogWithButton(adapter.activity.getString(R.string.photo_trans), adapter.activity.getString(R.string.photo_max_size), adapter.activity.getString(R.string.common_confirm), 1000);
				buttonView.setChecked(false);
				return;
			}
			
			// 성공적으로 선택한 이미지
			adapter.selectedPositions.add(key);
		}else{//선택해제
			for(i = 0; i<adapter.selectedPositions.size(); i++){ 
				int removeKey = (Integer)adapter.selectedPositions.get(i); 
				if(removeKey == key){
				adapter.selectedPositions.remove(i);
				}					
			}
		}
		// The count label and detail button are refreshed after every add or removal.
		adapter.activity.countText.setText(adapter.selectedPositions.size()+"");
		if (adapter.selectedPositions.size() > 0)
		{
			adapter.activity.detailButton.setEnabled(true);
			return;
		}
		adapter.activity.detailButton.setEnabled(false);
	}
}
