/*
 * Handles yes on the unlock AlertDialog by granting access.
 */
package com.raltetix.rs.activity.lock;

import android.content.DialogInterface;

import com.raltetix.rs.util.AppUtil;

final class ScreenUnlockYesListener implements DialogInterface.OnClickListener {
	final ScreenUnlockDialog dialog;

	ScreenUnlockYesListener(ScreenUnlockDialog dlg) {
		dialog = dlg;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// 응답이 끝났으므로 onPause에서 거부가 다시 전송되지 않게 한다.
		ScreenUnlockDialog.resetUnlockState();
		
		// For this package permitAccess also shows the support notification; every other package
		// uses permitAccessSec, which skips it and calls goHome.
		if(AppUtil.getAppPackageName().equals("com.raltetix.rs.activity.mcn")){
			dialog.permitAccess();
			return;
		}
		dialog.permitAccessSec();
	}
}
