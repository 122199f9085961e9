/*
 * Confirmation dialog for ending the remote session. The negative button only closes the dialog.
 * The positive button clears AppConfig.exitFlag and closes the SupportService connection when an
 * instance exists. With no connected session, it then clears all notifications and ends the
 * process; otherwise it closes the session on a CloseRemoteThread and finishes.
 */
package com.raltetix.rs.activity.edit;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.base.BaseActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.RemoteLog;

public class RemoteCloseDialogActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected final void applyOrientation() {
		// Window features must be requested before content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_remote_close);
	}

	@Override
	protected final void initData() {
		findViewById(R.id.negative_button).setOnClickListener(this);
		findViewById(R.id.positive_button).setOnClickListener(this);
	}
	
	 
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		final int id= v.getId();
		
		if (id == R.id.negative_button) {
			finish();
		}
		else if (id == R.id.positive_button) {

			//종료 여부 플래그를 false로 해주어야 함.
			AppConfig.exitFlag = false;
			
			if (SupportService.instance != null) {
				SupportService.instance.closeConnection();
			}

			android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());

			// With no live session nothing remains to close, so notifications are cleared and
			// System.exit(0) ends the process; the finish() below is not reached.
			if (!ServiceBind.sessionConnected) {
				RemoteLog.info(tag, "closePage exit");
				NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notiManager.cancelAll();
				System.exit(0);
			}
			else {
				RemoteLog.info(tag, "closePage closeSession Thread");
				// A connected session is closed on a separate thread, off the UI thread.
				CloseRemoteThread closeSessionThread = new CloseRemoteThread(this);
				closeSessionThread.start();
			}
			
			finish();
		}
	}
}
