/*
 * Asks the local user whether to end the screen lock and let remote control resume. onCreate
 * either sends the user to ChattingActivity, shows a yes/no AlertDialog, or shows the applock
 * layout with accept and reject buttons, and records the form in the static unlockState. Accepting
 * runs permitAccess or permitAccessSec, which clear AppConfig.screenLocked, enable control and
 * send 231/193. Rejecting runs rejectAccess, which sends 231/194 while the session is connected.
 * Each answer resets unlockState first, because onPause rejects any request still pending, and
 * back is disabled so only an answer or leaving the screen ends it.
 */
package com.raltetix.rs.activity.lock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.edit.ManualConnActivity;
import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.device.ApplicationLock;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * 화면 잠금 해제 요청 dialog
 */
public class ScreenUnlockDialog extends RCAbstractActivity {
	/** Log 표시 tag */
	private final String tag = "ScreenUnlockDialog";
	/** -1: 응답 대기 없음, 1: AlertDialog 표시 중, 2: 레이아웃 표시 중 */
	private static int unlockState = -1;
	
	/**
	 * One listener serves both layout buttons and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new ScreenUnlockDialogClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ApplicationLockActivity.finishInstance();
		
		// Hidden while the question is on screen; onPause shows it again.
		FloatingView.hide();
		
		// With no user action pending there is nothing to answer, so the user goes to
		// ChattingActivity and this screen closes without touching unlockState.
		if (AgentService.userActionActive == false) {
			RemoteLog.info(tag, "move user");
			Intent intent = new Intent(ScreenUnlockDialog.this, ChattingActivity.class);
			startActivity(intent);
			finish();
		} else {
			// Only these two package names get the AlertDialog form; every other package gets the
			// applock layout below.
			if(AppUtil.getAppPackageName().equals("com.raltetix.rs.activity.raltetix.aas")||AppUtil.getAppPackageName().equals("com.raltetix.rs.activity.mcn")) {
				// The pending flag is used up before the question is shown, so a later launch with
				// no new user action goes to ChattingActivity.
				AgentService.userActionActive = false;
				unlockState = 1;				
				
				AlertDialog.Builder alert = new AlertDialog.Builder(ScreenUnlockDialog.this);
				alert.setMessage("\n"+getResources().getString(R.string.screenlock_unlock_request)+"\n")
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.common_yes), new ScreenUnlockYesListener(ScreenUnlockDialog.this))
				.setNegativeButton(getResources().getString(R.string.common_no), new ScreenUnlockNoListener(ScreenUnlockDialog.this));
				
				AlertDialog alertDialog = alert.create();
				alertDialog.show();
				// This must come after show(), because getButton returns a button only once the
				// dialog has been created.
				alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
				
			} else {
				// requestWindowFeature has to run before setContentView, because Android throws if
				// a window feature is requested after content is added.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				this.setContentView(R.layout.applock);
				
				TextView riskmsg = (TextView) findViewById(R.id.applock_desc);
				riskmsg.setText("\n"+getResources().getString(R.string.screenlock_unlock_request)+"\n");
				
				findViewById(R.id.accept).setOnClickListener(clickListener);
				findViewById(R.id.reject).setOnClickListener(clickListener);
				
				AgentService.userActionActive = false;
				
				// State 2 tells onResume to focus the accept button and tells onPause that an
				// answer is still owed.
				unlockState = 2;
			}	/* endif */
		}	/* endif */
	}
	
	/**
	 * onResume (onCreate 후 실행된다.)
	 * 
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// Only the layout form needs focus set here; the AlertDialog form focuses its yes button
		// in onCreate.
		if (unlockState == 2) {		
			findViewById(R.id.accept).requestFocus();
		}	/* endif */
	}
	
	/**
	 * 화면 잠금 해제 여부를 묻는 AlertDialog를 표시한다.<br>
	 * 
	 */
	private void showUnlockRequestDialog() {
		// Repeats the AlertDialog branch of onCreate: use up the pending flag, mark state 1, then
		// build and show the dialog.
		AgentService.userActionActive = false;
		
		unlockState = 1;
		
		AlertDialog.Builder alert = new AlertDialog.Builder(ScreenUnlockDialog.this);
		alert.setMessage("\n"+getResources().getString(R.string.screenlock_unlock_request)+"\n")
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.common_yes), new ScreenUnlockYesListener(ScreenUnlockDialog.this))
		.setNegativeButton(getResources().getString(R.string.common_no), new ScreenUnlockNoListener(ScreenUnlockDialog.this));
		
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
	}
	
	/**
	 * 잠금 해제 요청 상태를 초기화한다.
	 */
	public static void resetUnlockState() {
		// Every answer listener calls this before it acts, so the onPause that follows finish()
		// does not send a second rejection.
		unlockState = -1;
	}
	
//********************************************************************************************************
//	LISTENER
//********************************************************************************************************
	
	
	/**
	 * 지원 요청을 허용한다.<br>
	 * 
	 */
	void permitAccess() {
		RemoteLog.info(tag, "permitAccess");
		// Unlike ScreenUnlockThread, this does not check the result of send, so the local unlocked
		// state is set whatever the send reports.
		AppConfig.screenLocked = false;
		ServiceBind.getInstance(null).setControlEnabled(true);
		ServiceBind.getInstance(null).agentSender.send(231, 193);
		
		// The class must match exactly, as in ScreenUnlockThread; any other current activity gets
		// no support notification.
		if (AppUtil.currentActivity.getClass().equals(AutoConnActivity.class)) {
			((AutoConnActivity) AppUtil.currentActivity).showRemoteSupportNotification();
		} else if (AppUtil.currentActivity.getClass().equals(ManualConnActivity.class)) {
			((ManualConnActivity) AppUtil.currentActivity).showRemoteSupportNotification();
		}
		
		FloatingView.setLockState(false);
		ScreenPanel.showMessage(getString(R.string.common_support));
		ApplicationLock.clearLastApp();
		
		finish();
	}
	
	/**
	 * 지원 요청을 허용한 뒤 goHome()을 호출한다.<br>
	 * 
	 */
	void permitAccessSec() {
		RemoteLog.info(tag, "permitAccessSEC");
		AppConfig.screenLocked = false;
		ServiceBind.getInstance(null).setControlEnabled(true);
		ServiceBind.getInstance(null).agentSender.send(231, 193);
		
		
		// Same steps as permitAccess, except that no support notification is shown on the current
		// activity.
		FloatingView.setLockState(false);
		ScreenPanel.showMessage(getString(R.string.common_support));
		ApplicationLock.clearLastApp();
		
		finish();
		// finish() only schedules the close, so goHome still runs on this activity afterwards.
		goHome();
	}
	/**
	 * 지원 요청을 거부한다.<br>
	 * 
	 */
	final void rejectAccess() {
		RemoteLog.info(tag, "rejectAccess");
		
		// Without a connected session no rejection is sent and the screen simply closes.
		if (ServiceBind.getInstance(null).sessionConnected) {
			if (!AppConfig.screenLocked) {
				AppConfig.screenLocked = false;
			}	/* endif */
			
			ServiceBind.getInstance(null).agentSender.send(231, 194);
		}	/* endif */
		
		finish();
	}
	
//********************************************************************************************************
//	Common Function
//********************************************************************************************************
	
	/**
	 * 백버튼을 사용할 수 없도록 선언
	 */
	@Override
	public void onBackPressed() {
		// super is not called, so pressing back only logs and the request stays open.
		RemoteLog.info(tag, "onBackPressed");
	}
	
	/**
	 * FloatingView를 표시하고.<br>
	 * 응답하지 않은 요청은 거부한다.<br>
	 * 
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		// Restores the floating view hidden in onCreate.
		FloatingView.show();
		
		// A value other than -1 means the user left without answering, so the request counts as
		// refused; resetting first makes this run only once.
		if (unlockState != -1) {
			resetUnlockState();
			rejectAccess();
		}	/* endif */
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Key Long Press Event 반환 함수
	 * 
	 * @param keyCode 눌린 버튼의 keycode
	 * @param event key 이벤트
	 * @return keyevent 사용여부
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
			// A long press on back is consumed too, so it cannot close the request either.
			case KeyEvent.KEYCODE_BACK: {
				RemoteLog.info(tag, "KEYCODE_BACK");
				result = true;
				break;
			}
			default: {
				result = super.onKeyLongPress(keyCode, event);
				break;
			}
		}	/* end switch */
		return result;
	}
//------------------------------------------------------------------ Common Function - END
}
