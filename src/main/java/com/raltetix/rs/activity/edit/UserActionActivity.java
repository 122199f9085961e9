/*
 * A screen shown during a support session, with chat, phone-request and close buttons and a
 * chronometer counting from SupportService.startTime. All three buttons share one
 * UserActionClickListener built with this activity. A "runapp" extra in the first intent or a
 * later one launches that package and finishes the screen. Back sends the user to the home screen,
 * and every stop finishes the activity. requestPhoneCall sends a UTF-16LE phone number through
 * ServiceBind's agentSender.
 */
package com.raltetix.rs.activity.edit;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.dialog.InputDialog;
import com.raltetix.rs.dialog.MessageDialogBuilder;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

import java.io.UnsupportedEncodingException;

/**
 * @class public class UserActionActivity
 * @brief 유저 액션 시 나타나는 Activity
 */
public class UserActionActivity extends RCAbstractActivity {
	public static boolean callActive = false;
	
	InputDialog agreeDialog;

	String phoneNumber;

	View.OnClickListener clickListener = new UserActionClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTag("UserActionActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useraction);		

        findViewById(R.id.chatting).setOnClickListener(clickListener);
         
        // When chat is off, the button stays visible but cannot be pressed.
        if( !AppConfig.chatEnabled ){
         	((Button) findViewById(R.id.chatting)).setEnabled(false);
        }
        
         startSessionTimer();
        
         findViewById(R.id.phonerequest).setOnClickListener(clickListener);
         findViewById(R.id.close).setOnClickListener(clickListener);
         
         Bundle param = this.getIntent().getExtras();
         if( param != null ){
        	// "runapp" launches the named package and closes this screen.
        	if( "runapp".equals(param.getString("type"))){
        		runApp(param.getString("packagename"));
        		finish();
        	}
         }  
	}
	
    @Override
    public void onResume() {
      super.onResume();
      findViewById(R.id.phonerequest).requestFocus();
    }

    public static boolean getSdkVersion()
    {
    	return true;
    }
    
    private void startSessionTimer() 
    {
    	Chronometer mChronoMeter = (Chronometer) findViewById(R.id.rstime);
		// The chronometer counts from elapsedRealtime, so the session's wall-clock age is
		// subtracted from it. Example: a session that started 90000 ms ago gives base = now -
		// 90000, and the display shows 01:30.
		mChronoMeter.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() -SupportService.startTime));
		mChronoMeter.start();
    }
    
    void runApp(String packagename){
    	 // getLaunchIntentForPackage returns null for a missing package or one with no launcher
    	 // entry. Then nothing starts, but the callers still finish.
    	 Intent viewer = getPackageManager().getLaunchIntentForPackage(packagename);
    	 if( viewer != null ) {
    		 viewer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_FORWARD_RESULT
					| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    		 this.startActivity(viewer);
    	 }
    }
    
    void startChatting(){
    	RemoteLog.info(tag,"callChatting");
    	// Chat runs in AgentService, which is told the request type by the "chat" extra; this
    	// screen closes once the service is started.
    	Intent chatIntent = new Intent(this, AgentService.class);
    	chatIntent.putExtra("type", "chat");
    	chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startService(chatIntent);
    	finish();
    }
    
    void closePage() {

    	ActivityManager am  = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    	am.restartPackage(getPackageName());
    	
    	// With no connected session, notifications are cancelled and the process exits. Otherwise
    	// closing the session is left to UserActionCloseThread, off the UI thread.
    	if( !ServiceBind.sessionConnected )
    	{
    		RemoteLog.info(tag,"closePage exit");
    	
    		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    		manager.cancelAll();
    		// 종료 될때
    		System.exit(0);
    	}
    	else
    	{
    		RemoteLog.info(tag,"closePage closeSession Thread");
    		Thread ut = new UserActionCloseThread(this);
    		ut.start();
    	}
    	
    	finish();
    }



	void requestPhoneCall(String phoneNumber) {
		RemoteLog.info(tag,"requestPhoneCall");
		byte[] data = null;
		if (phoneNumber != null) {
			byte[] number = null;
			try {
				// UTF-16LE gives two bytes per character and no byte-order mark, so "010" becomes
				// 6 bytes.
				number = phoneNumber.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				RemoteLog.error(tag, Log.getStackTraceString(e));
			}
			// The two extra bytes stay zero and end the string as a UTF-16 terminator, so "010"
			// gives an 8-byte array.
			data = new byte[number.length + 2];
			System.arraycopy(number, 0, data, 0, number.length);
		}
		// The whole array, terminator included, is sent, and its length is passed as the byte
		// count.
		ServiceBind.getInstance((Context) null).agentSender.send(0x00E7, 0x003C, data,data.length);				
	}
	 
	private InputDialog createAgreeDialog() {
		InputDialog dialog = null;
		MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(this).useEditMode();
		dialogBuilder.setTitle(R.string.requestcall_title)
				.setNegativeButton(R.string.useragree_cancel,new DismissClickListener(this))
				.setPositiveButton(R.string.notify3g_agree, new RequestCallClickListener(this, dialogBuilder));

		                
		// A non-blank number read from the device fills the input in advance; otherwise the user
		// types one.
		phoneNumber = AppUtil.getPhoneNumber(this);
		
		dialog = dialogBuilder.create();
		if( phoneNumber != null && !phoneNumber.trim().equals(""))
			dialogBuilder.setInput(phoneNumber); 
			
		return dialog;

	}

	protected final void showCallRequestDialog() {
		// The dialog is built once and reused, so the device number is read only the first time it
		// is shown.
		if (agreeDialog == null) {
			agreeDialog = createAgreeDialog();
		}
		agreeDialog.show();
	}

	@Override
	public void onNewIntent(Intent intent) {

		RemoteLog.info(tag , "onNewIntent");
		     
        // The timer is set again from SupportService.startTime on each new intent, so the display
        // stays tied to the session start.
        startSessionTimer();
        
        // The new intent replaces the one that first started this activity, so its extras are read.
        setIntent(intent);
        // The same "runapp" handling as in onCreate, for an activity that is already running.
        Bundle param = intent.getExtras();
        if( param != null ){
       	if( "runapp".equals(param.getString("type"))){
       		runApp(param.getString("packagename"));
       		finish();
       	}
        }
			
	}
	
	@Override
  	public void onBackPressed(){
  		RemoteLog.info(tag,"onBackPressed");
  		goHome();
  	}
	
	@Override
	public boolean onKeyLongPress(int keycode, KeyEvent event) {
		boolean retVal;
		switch( keycode ){
			case KeyEvent.KEYCODE_BACK:
				RemoteLog.info(tag,"onKeyLongPress KEYCODE_BACK");
				// Returning true consumes a long press of back; a short press still goes to
				// onBackPressed and home.
				retVal = true;
				break;
			default:
				retVal = super.onKeyLongPress(keycode, event);
		}
		return retVal;
	}
	
 	@Override
 	public final void goHome() {
 		Intent i = new Intent();
         i.setAction(Intent.ACTION_MAIN);
         i.addCategory(Intent.CATEGORY_HOME);
         i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                 | Intent.FLAG_ACTIVITY_FORWARD_RESULT
                 | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
                 | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                 | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
         // Going home moves this activity to the background, and onStop then finishes it.
         startActivity(i);
 	}
 	
 	@Override
 	protected void onStop() {
 		super.onStop();
 		RemoteLog.info(tag , "onStop");
 		finish();
 	}
	
}
