/*
 * Lets the user enter a phone number and request text for the reception window chosen earlier,
 * then ask to connect or book. onCreate takes the window list from GateConnector and the index
 * from WindowIntroActivity, and applyOrientation binds the views of the current layout. Clicks
 * post MSG_CONNECT or MSG_BOOKING to connectHandler. The static helpers let other classes show the
 * error dialog, the status dialog or the waiting screen, and dialog buttons return through
 * eventDelivery. In view-only mode the title buttons and booking are hidden, and confirm just
 * closes the screen.
 */
package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.media.BookingSchedule;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

public class WindowRequestActivity extends ASPAbstractActivity
implements View.OnClickListener
{
	private static final String TAG = "WindowRequestActivity";
	
	/**
	 * Message codes for connectHandler. This class sends MSG_CONNECT, MSG_BOOKING and
	 * MSG_SEND_REQUEST itself, and finish stores MSG_JOIN in mState.
	 */
	static final int MSG_CONNECT = 20;
	static final int MSG_BOOKING = 21;
	static final int MSG_JOIN = 30;
	static final int MSG_BOOKING_JOIN = 31;
	static final int MSG_SEND_REQUEST = 50;
	
	private static final int STATE_ONE = 1;
	private static final int STATE_TWO = 2;
	private static final int STATE_THREE = 3;

	/**
	 * Event codes for dialog buttons, checked in eventDelivery. EVENT_CODE_1013 has no case there.
	 * Neither does 1000, which confirm and cancel buttons pass, so after super.eventDelivery those
	 * codes only reach the log in default.
	 */
	public static final int EVENT_EXIT = 1001;
	public static final int EVENT_INTRO = 1004;
	public static final int EVENT_BOOKING = 1009;
	public static final int EVENT_WAITING = 1010;
	public static final int EVENT_CODE_1013 = 1013;
	public static final String KEY_VIEW_OPTION = "view_option";

	/** 전화번호와 요청사항 입력값을 보관 하는 변수 */
	public static String savedPhone= null;
	/**
	 * Being static, both values outlive the activity instance. onPause and onConfigurationChanged
	 * write them, applyOrientation reads them, and nothing in this class sets them back to null.
	 */
	public static String savedContent = null;
	
	/**
	 * Starts at MSG_CONNECT and is set to MSG_JOIN in finish; it mixes message codes with
	 * state values, so compare it only against these constants.
	 */
	int mState = MSG_CONNECT;
	
	private Button connButton = null;
	private Button bookingButton = null;
	EditText phoneInput = null; /* 전화번호 입력 창 */
	EditText contentInput = null; /* 요청사항  입력 창*/
	static int mMode = 0;
	/**
	 * Every use indexes this array with selectedIndex. The index taken from WindowIntroActivity
	 * must lie inside the array before applyOrientation runs, or the lookup throws.
	 */
	BookingSchedule[] windows = null; // 접수창구 정보

	Handler errorHandler = null;
	
	RequestGatewayObserver requestWorker = null;
	int selectedIndex = -1; // 선택한 접수창구

	private boolean viewOnly = false;

	/**
	 * Built along with the instance, before onCreate, so it already exists when any click posts to
	 * it.
	 */
	Handler connectHandler = new RequestWebRequestHandler(this);

	public Handler eventHandler = new RequestWebResponseHandler(this);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the window_request views already exist while
        // the base class's onCreate runs.
        setContentView(R.layout.window_request);
        super.onCreate(savedInstanceState);

        windows = GateConnector.getInstance().getWindows(); // 접수창구 정보 
		selectedIndex = WindowIntroActivity.selectedWindowIndex; // 선택한 접수창구 index
    	
    	Intent intent = getIntent();
    	// A missing extra gives false, which is the normal request mode.
    	viewOnly = intent.getBooleanExtra(KEY_VIEW_OPTION, false);
    	
        // Needs windows and selectedIndex set first, because it reads windows[selectedIndex].
        applyOrientation();

        // 비동기 시작점
        requestWorker = new RequestGatewayObserver(this);  	
        errorHandler = new RequestErrorHandler(this);
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any other orientation value leaves the layout as it is. For portrait or landscape, the
		// typed text is saved before setContentView, since the new layout brings empty inputs.
		// applyOrientation then binds the new views and restores the text.
		if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
				|| newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			savedPhone = phoneInput.getText().toString();
			savedContent = contentInput.getText().toString();
			setContentView(R.layout.window_request);
			applyOrientation();
		}
	}
	
	/**
	 * Binds every view, text and click listener of the current layout and fills the inputs. It
	 * looks up connButton, bookingButton, phoneInput and contentInput again, so after a rotation
	 * those fields point at the new views.
	 */
	private void applyOrientation(){
		ImageView settingButton = (ImageView) findViewById(R.id.title_right_btn);
		settingButton.setVisibility(viewOnly ? View.GONE : View.VISIBLE);  
		settingButton.setContentDescription(getText(R.string.desc_menu));
		Button backButton = (Button) findViewById(R.id.title_left_btn);
		backButton.setVisibility(viewOnly ? View.GONE : View.VISIBLE);
		findViewById(R.id.title_left_none).setVisibility(viewOnly ? View.GONE : View.VISIBLE);
		((TextView) findViewById(R.id.tvTitle)).setText(viewOnly ? R.string.window_info_title : R.string.window_request_title);
		LinearLayout config = (LinearLayout) findViewById(R.id.menu_first);
		config.setOnClickListener(this);
        LinearLayout about = (LinearLayout) findViewById(R.id.menu_second);
        about.setVisibility(View.VISIBLE);
        about.setOnClickListener(this);
        findViewById(R.id.menu_second_image).setBackgroundResource(R.drawable.menu_balloonicon_about);
        ((TextView) findViewById(R.id.menu_second_text)).setText(R.string.about_new_title);
		findViewById(R.id.menu_first_image).setBackgroundResource(R.drawable.menu_balloonicon_code);
        ((TextView) findViewById(R.id.menu_first_text)).setText(R.string.auto_conn_change);
		connButton = (Button) findViewById(R.id.btn_conn_window);
		bookingButton = (Button) findViewById(R.id.btn_booking_window);

        // click listener
		settingButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		findViewById(R.id.title_left_btn).setContentDescription(getText(R.string.desc_page_back));
		
		findViewById(R.id.touch_view).setOnClickListener(this);

		connButton.setOnClickListener(this);
		bookingButton.setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.et_phonenumber);
		
		RemoteLog.info(TAG, "windowList[selected].reservationPossible"+ windows[selectedIndex].reservationPossible);
		
		// A window without reservation hides booking as INVISIBLE, which keeps its space.
		// View-only mode below uses GONE instead.
		if (windows[selectedIndex].reservationPossible == 0) {
			bookingButton.setVisibility(View.INVISIBLE);
		}

		if(viewOnly) {
			// 조회 전용이면 예약 버튼을 숨기고, 확인 버튼을 재정의 합니다.
			bookingButton.setVisibility(View.GONE);
			connButton.setBackgroundResource(R.drawable.common_button_selector);
		}
		
		// Prefers text saved earlier, then the device number from AppUtil. The input stays empty
		// if both are null.
		if (savedPhone != null) { // 입력된 전화번호 정보가 있으면
			phoneInput.setText(savedPhone); // 이전에 입력한 전화번호를 보여준다.
		} else if (AppUtil.getPhoneNumber(this) != null) {
			phoneInput.setText(AppUtil.getPhoneNumber(this));
		}
		contentInput = (EditText) findViewById(R.id.et_content);
		if (savedContent != null) {
			contentInput.setText(savedContent); // 이전에 입력한 내용을 보여준다.
		}

	}

    @Override
	public void onClick(View v) {

		// These are separate ifs rather than else-if, so one click can pass several of them.
		// Tapping touch_view calls toggleMenu and then reaches the next check, which reads
		// menu_layout after that first toggle. If the phone number is empty, checkPhoneInput shows
		// its dialog and nothing is sent.
		if (v.getId() == R.id.btn_conn_window && checkPhoneInput()) {
			if(viewOnly) {
				hideKeyboard();
				finish();
			} else {
				// Showing progress first also disables both buttons, so a second request cannot be
				// posted while this one runs.
				setProgressVisible(true);
				connectHandler.sendEmptyMessage(MSG_CONNECT);
			}
		}
		if (v.getId() == R.id.btn_booking_window && checkPhoneInput()) {
			setProgressVisible(true);
			connectHandler.sendEmptyMessage(MSG_BOOKING);
		}
		if (v.getId() == R.id.touch_view) {
			toggleMenu();
		}
		// Any click while the menu layout is showing also goes to toggleMenu, whichever view
		// was tapped.
		if (v.getId() == R.id.title_right_btn || findViewById(R.id.menu_layout).isShown()) {
			toggleMenu();
		}
        // isSessionActive is set true before either menu screen starts.
        if (v.getId() == R.id.menu_first) {
        	AutoConnActivity.isSessionActive = true;
            startActivity(new Intent(this, AutoConnActivity.class));
        }
        if (v.getId() == R.id.menu_second) {
        	AutoConnActivity.isSessionActive = true;
            startActivity(new Intent(this, AboutActivity.class));
        }
		if (v.getId() == R.id.title_left_btn) {
			onBackPressed();
		}
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
		// Runs on every resume, including the return from a menu screen.
		GateConnector.getInstance().clearConnNo();
		
		// Sets the title bar for the current mode again on each resume, matching applyOrientation.
		if(viewOnly) {
			((Button) findViewById(R.id.title_left_btn)).setVisibility(View.GONE);
			findViewById(R.id.title_left_none).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.title_right_btn)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.tvTitle)).setText(R.string.window_info_title);
		} else {
			((Button) findViewById(R.id.title_left_btn)).setVisibility(View.VISIBLE);
			findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.title_right_btn)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tvTitle)).setText(R.string.window_request_title);
		}
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	// phoneInput and contentInput are bound in onCreate through applyOrientation, so they are
    	// set by the time onPause runs.
    	savedPhone = phoneInput.getText().toString();
    	savedContent = contentInput.getText().toString();
    }

    @Override
    public void finish() {
    	// requestWorker and errorHandler are dropped before the activity closes.
    	mState = MSG_JOIN;
    	requestWorker = null;
    	errorHandler = null;
    	super.finish();
    }
    
    @Override
    public void onBackPressed() {
    	// View-only mode just closes. Otherwise super.onBackPressed runs first, then the steps of
    	// goToWindowIntro follow: WindowIntroActivity starts with CLEAR_TOP and stay_option true,
    	// and finish is called.
    	if(viewOnly) {
    		finish();
    	} else {
    		super.onBackPressed();   

    		Log.d(TAG, "start WindowIntroActivity");
    	    Intent intent = new Intent(this, WindowIntroActivity.class);
    	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    intent.putExtra("stay_option", true);
    	    startActivity(intent);
    	    finish();
    	}
    }

    /**
     * app 종료
     */
    private void exitApp() {
    	// finish comes before System.exit(0), which then ends the whole process.
    	finish();
    	System.exit(0);
	}
    
	@Override
    protected final void setProgressVisible(boolean status) {
    	super.setProgressVisible(status);
    	// Both buttons are disabled exactly while progress shows. For example,
    	// setProgressVisible(true) in onClick disables them until a later call with false.
    	bookingButton.setEnabled(!status);
    	connButton.setEnabled(!status);
    }
	/**
	 * Picks the dialog by the window's status code from the availability check (joinWindow); a
	 * code outside 1 to 6 shows nothing.
	 */
	private void showResultDialog() 
	{  
		Log.i(TAG, "resultAvailable : " +  windows[selectedIndex].status);
		switch (windows[selectedIndex].status)
		{
		case 1:
			// Codes 1 and 6 show the queue only when someone is waiting; if waitingCount is 0,
			// MSG_SEND_REQUEST is sent instead.
			if (windows[selectedIndex].waitingCount > 0)
			{
				// Example: with waitingCount 3, the advice_stateinfo text is filled with 3 and the
				// window's waitingTime.
				String mStateInfo = String
						.format(getString(R.string.advice_stateinfo),
								windows[selectedIndex].waitingCount,
								windows[selectedIndex].waitingTime);
				
				// With reservation, the dialog offers booking (EVENT_BOOKING) or waiting
				// (EVENT_WAITING). Without it, the cancel button passes 1000.
				if (windows[selectedIndex].reservationPossible == 1) {
	    			showDialogWithButtons(this.getString(R.string.request_check), mStateInfo,
	    					   getString(R.string.booking), EVENT_BOOKING, 
	    					   getString(R.string.waiting), EVENT_WAITING);
				}
				else {
	    			showDialogWithButtons(this.getString(R.string.request_check), mStateInfo,
	    					   getString(R.string.useragree_cancel), 1000, 
	    					   getString(R.string.waiting), EVENT_WAITING);
				}
			}
			else
			{
				connectHandler.sendEmptyMessage(MSG_SEND_REQUEST);
			}
			break;
		// Codes 2, 3 and 4 differ only in text: 2 uses advicer_nothing, while 3 and 4 use
		// advice_impossible. Each adds a booking button only when reservationPossible is 1.
		case 2:
			if (windows[selectedIndex].reservationPossible == 1) {
	    		showDialogWithButtons(this.getString(R.string.request_check),
	    				 this.getString(R.string.advicer_nothing),
	    				 getString(R.string.booking), EVENT_BOOKING, 
	    				 getString(R.string.common_confirm), 1000);
			}
			else {
	    		showDialogWithButton(this.getString(R.string.request_check),
	    				 this.getString(R.string.advicer_nothing),
	    				 getString(R.string.common_confirm), 1000);
			}
			break;
		case 3:
			if (windows[selectedIndex].reservationPossible == 1) {
	    		showDialogWithButtons(this.getString(R.string.request_check), 
	    				 this.getString(R.string.advice_impossible),
	    				 getString(R.string.booking), EVENT_BOOKING, 
	    				 getString(R.string.common_confirm), 1000);
			}
			else {
	    		showDialogWithButton(this.getString(R.string.request_check), 
	    				 this.getString(R.string.advice_impossible),
	    				 getString(R.string.common_confirm), 1000);
			}
			break;
		case 4:
			if (windows[selectedIndex].reservationPossible == 1) {
	    		showDialogWithButtons(this.getString(R.string.request_check),
	    				 this.getString(R.string.advice_impossible),
	    				 getString(R.string.booking), EVENT_BOOKING, 
	    				 getString(R.string.common_confirm), 1000);	
			}
			else {
	    		showDialogWithButton(this.getString(R.string.request_check),
	    				 this.getString(R.string.advice_impossible),
	    				 getString(R.string.common_confirm), 1000);	
			}
			break;
		// Shows a confirm-only dialog whatever reservationPossible is.
		case 5:
    		showDialogWithButton(this.getString(R.string.request_check),
    				 this.getString(R.string.advicer_nothing),
    				 getString(R.string.common_confirm), 1000);
			break;
		// Same as code 1, except booking is never offered, even when reservationPossible is 1.
		case 6:
			if (windows[selectedIndex].waitingCount > 0)
			{
				String mStateInfo = String.format(getString(R.string.advice_stateinfo),
						windows[selectedIndex].waitingCount, windows[selectedIndex].waitingTime);
				
				showDialogWithButtons(this.getString(R.string.request_check),
						mStateInfo, getString(R.string.useragree_cancel), 1000, 
						getString(R.string.waiting), EVENT_WAITING);
			}
			else
			{
				connectHandler.sendEmptyMessage(MSG_SEND_REQUEST);
			}
			break;
		}
	}
    
	/**
	 * Each known code selects its own string and fills the code into it; for example, 409 goes
	 * into web_error_409. Any other code is logged, and the dialog still opens with empty text.
	 */
	private void showWebError(int retCode) {
		String contents = "";
		
		switch (retCode) {
		case 901: {
			contents = String
					.format(getString(R.string.web_error_901), retCode);
			break;
		}
		case 410: {
			contents = String
					.format(getString(R.string.web_error_410), retCode);
			break;
		}
		case 999: {
			contents = String
					.format(getString(R.string.web_error_999), retCode);
			break;
		}
		case 409: {
			contents = String
					.format(getString(R.string.web_error_409), retCode);
			break;
		}
		case 806: {
			contents = String
					.format(getString(R.string.web_error_806), retCode);
			break;
		}
		default: {
			Log.e(TAG, "Ignore error retCode : "+retCode);
		}
		}
		
		showDialogWithButton(getString(R.string.request_check), contents,
				getString(R.string.common_confirm), 1000);
	}
    
	/**
	 * Only an empty string fails; a value made only of spaces passes. On failure the dialog shows
	 * and false is returned.
	 */
	private boolean checkPhoneInput() {
		//접수 번호 입력란 체크
		String number = phoneInput.getText().toString();
		
		if(number == null || number.equals("")) { //입력한 값이 없으면
			showDialogWithButton(getString(R.string.request_check),
					getString(R.string.reject_no_input),
					getString(R.string.common_confirm), 1000);
			return false;
		}
		return true;
	}
	
	/** 전화번호가 입력되어 있으면 연결을 요청한다.
	 * 조회 전용이면 화면을 닫는다. */
	private void onConnectClicked() {
		// Same steps as the connect branch of onClick.
		if(checkPhoneInput()) {
			if(viewOnly) {
				hideKeyboard();
				finish();
			} else {
				setProgressVisible(true);
				connectHandler.sendEmptyMessage(MSG_CONNECT);
			}
		}
	}
	
	/** 전화번호가 입력되어 있으면 예약을 요청한다. */
	private void onBookingClicked() {
		if(checkPhoneInput()) {
			setProgressVisible(true);
			connectHandler.sendEmptyMessage(MSG_BOOKING);
		}
	}
	
	/** 인트로 화면으로 이동 */
	private void goToIntro() {
		Log.d(TAG, "start IntroActivity");
	    startActivity(new Intent(this, IntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	    finish();
	}
	
	/** 대기화면으로 이동 */
	private void goToStandBy() {
		Log.d(TAG, "start StandByActivity");
	    Intent intent = new Intent(this, StandByActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	    finish();
	}

	/** 예약 화면으로 이동 */
	final void goToBooking() {
		Log.d(TAG, "start BookingActivity");

		// 접수번호 입력이 체크되어야 예약 화면 뜸
		if (checkPhoneInput()) {
			Intent intent = new Intent(this, BookingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	/** Shows the dialog for a web error code; used by RequestWebResponseHandler. */
	static void err(WindowRequestActivity activity, int retCode) {
		// Gives other classes in this package access to the private dialog and navigation methods.
		// The two helpers below do the same for showResultDialog and goToStandBy.
		activity.showWebError(retCode);
	}

	/** Shows the queue state the join step brought; used by RequestWebResponseHandler. */
	static void handleJoinResponse(WindowRequestActivity activity) {
		activity.showResultDialog();
	}

	/** Goes on to the waiting screen once the request is sent; used by RequestWebResponseHandler. */
	static void completeRequest(WindowRequestActivity activity) {
		activity.goToStandBy();
	}

	/** 접수창구 선택 화면으로 이동 */
	private void goToWindowIntro() {
		Log.d(TAG, "start WindowIntroActivity");
	    Intent intent = new Intent(this, WindowIntroActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.putExtra("stay_option", true);
	    startActivity(intent);
	    finish();
	}  
   
	/** event Handler */
	@Override
	public final void eventDelivery(int eventCode, int param) {

    	// The base class sees every event first; the switch below then adds this screen's own
    	// handling.
    	super.eventDelivery(eventCode, param);

        switch (eventCode) {

        case EVENT_EXIT: // 종료 버튼 눌렀을때 이벤트
            // Same steps as exitApp.
            finish();
        	System.exit(0);
            break;
		case EVENT_INTRO: // 인트로 화면으로 이동
	        Log.d(TAG, "start IntroActivity");
			// Same steps as goToIntro.
			startActivity(new Intent(this, IntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		case EVENT_BOOKING:
			goToBooking();
			break;
		// Choosing to wait sends the same MSG_SEND_REQUEST as an empty queue does.
		case EVENT_WAITING:
			connectHandler.sendEmptyMessage(MSG_SEND_REQUEST);
			break;
        default:
            Log.e(TAG, " No Event Number : " + eventCode);
        }
    }
}
