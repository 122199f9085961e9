/*
 * Waiting screen shown after a support request for the window picked in WindowIntroActivity.
 * initSession registers the wait and event handlers with AppUtil and reads the phone and content
 * saved by WindowRequestActivity. It also schedules EVENT_TIMEOUT and posts STATE_WAITING to
 * stateHandler. Cancelling and switching to booking both stop the remote, post STATE_CLOSED and
 * leave, either to the intro screen or to BookingActivity. eventDelivery maps external codes onto
 * those exits, and onDestroy drops the pending timeout and releases the handlers.
 */
package com.raltetix.rs.activity.edit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.helper.HandlerMessageSender;
import com.raltetix.rs.media.BookingSchedule;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

import java.lang.reflect.Method;

public class StandByActivity extends ASPAbstractActivity implements View.OnClickListener {

	/**
	 * State codes are sent as the message "what" to stateHandler.
	 */
	private static final int STATE_CONNECTING = 50;
	private static final int STATE_WAITING = 60;
	private static final int STATE_READY = 70;
	private static final int STATE_CLOSED = 80;
	private static final int STATE_FAILED = 100;
	public static final int EVENT_BOOKING = 1001;
	public static final int EVENT_CANCEL = 1002;
	private static final int EVENT_TIMEOUT = 1003;
	/**
	 * Initial state, posted to stateHandler at the end of initSession.
	 */
	int currentState = STATE_WAITING;
	private int selectedIndex;

	/**
	 * Set in onDestroy.
	 */
	boolean destroyed;

	boolean connected = false;

	String requestPhone = null;
	String requestContent = null;

	BookingSchedule selectedWindow = null;

	Button bookingButton = null;
	Button cancelButton = null;

	private BookingSchedule[] windows = null;

	StandByCallback watcher = null;

	/** Runs the agreement dialog of a connect on the UI thread (StandByCallback.onPause). */
	private final HandlerMessageSender helper = new HandlerMessageSender();

	/**
	 * Each handler is constructed with this activity and works on its members.
	 */
	public Handler eventHandler = new NoticeHandler(this);
	
	private Handler timeoutHandler = new MaxWaitHandler(this);
	
	Handler stateHandler = new WebRequestHandler(this);
	
	public Handler messageHandler = new WebResponseHandler(this);
	
	Handler waitHandler = new ToggleHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTag("StandByActivity");
		Log.i(tag, "onCreate");
		setContentView(R.layout.standby);
		super.onCreate(savedInstanceState);
		GateConnector instance = GateConnector.getInstance();
		windows = instance.getWindows();
		this.selectedIndex = WindowIntroActivity.selectedWindowIndex;
		selectedWindow = windows[selectedIndex];
		bindButtons();
		initSession();
		setProgressVisible(true);
		watcher = new StandByCallback(this);
		selectedWindow = GateConnector.getInstance().getWindows()[WindowIntroActivity.selectedWindowIndex];
	}

	private void bindButtons() {
		bookingButton = (Button) findViewById(R.id.btnBooking);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		bookingButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// 예약 기능 사용유무.
		if (windows[selectedIndex].reservationPossible == 0) {
			// INVISIBLE hides the booking button while keeping its place in the layout.
			bookingButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// setContentView replaces every view, so the buttons are found and bound again after the
		// new layout.
		if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) || (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) {

			setContentView(R.layout.standby);
			bindButtons();

		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBooking) {
			openBooking();
		}
		if (v.getId() == R.id.btnCancel) {
			cancelConnect();
		}
	}

	/**
	 * Empty, so the back key does nothing; leaving this screen goes through cancel, booking or an
	 * event.
	 */
	@Override
	public void onBackPressed() {
	}

	private void initSession() {
		Log.i(tag, "init()");
		AppUtil.currentActivity = this;
		registerHandlers();
		Bundle extras = getIntent().getExtras();

		requestPhone = WindowRequestActivity.savedPhone;
		requestContent = WindowRequestActivity.savedContent;
		// Takes the larger of the two limits: with 3 and 5, it waits 5 minutes, which is 300000
		// ms.
		int waitTime = (selectedWindow.waitingTime > selectedWindow.connectTryMaxMinute) ? selectedWindow.waitingTime : selectedWindow.connectTryMaxMinute;

		// Wait time is given in minutes.
		timeoutHandler.sendEmptyMessageDelayed(EVENT_TIMEOUT, waitTime * 1000 * 60);

		stateHandler.sendEmptyMessage(currentState);
	}

	/**
	 * Uses a pooled Message with the text in obj and a default "what" of 0.
	 */
	private void postMessage(String msg) {
		Message message = Message.obtain();
		message.obj = msg;
		eventHandler.sendMessage(message);
	}

	private void cancelConnect() {
		Log.i(tag, "connectCancel");
		AppUtil.stopRemote();
		stateHandler.sendEmptyMessage(STATE_CLOSED);
		returnToIntro();
	}

	/**
	 * CLEAR_TOP reuses an existing intro screen in the task and drops the activities above it;
	 * stay_option is passed as true.
	 */
	final void returnToIntro() {
		Intent intent = new Intent(this, WindowIntroActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("stay_option", true);
		startActivity(intent);
		finish();
	}

	/**
	 * Closes the waiting state the same way as cancelling, then passes the saved phone and content
	 * to BookingActivity.
	 */
	private void openBooking() {
		Log.d(tag, "start BookingActivity");

		AppUtil.stopRemote();
		stateHandler.sendEmptyMessage(STATE_CLOSED);

		Intent intent = new Intent(this, BookingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(BookingActivity.EXTRA_PHONE, requestPhone);
		intent.putExtra(BookingActivity.EXTRA_CONTENT, requestContent);
		startActivity(intent);
		finish();
	}

	/**
	 * Posts the ongoing notification that opens ChattingActivity, prepares support, goes home, and
	 * then starts SupportService.
	 */
	public final void startSupport() {
		showNotification(notificationTitle(), ChattingActivity.class, false);
		AppUtil.prepareSupport(this);
		goHome();
		startService(new Intent(this, SupportService.class));
	}
	
	private void stopSupport(){
		RemoteLog.info(tag,"closePage");
		stopService(new Intent(this, SupportService.class));		
	}

	/**
	 * Posts 1 to waitHandler to enable and 0 to disable.
	 */
	private void notifyState(boolean enable) {
		if (enable) {
			waitHandler.sendEmptyMessage(1);
		}
		else {
			waitHandler.sendEmptyMessage(0);
		}
	}

	final HandlerMessageSender getHelper() {
		return helper;
	}

	public final void registerHandlers() {
		AppUtil.setHandlers(this, waitHandler, eventHandler);
	}

	private void releaseResources() {
		AppUtil.releaseHandlers(this);
	}

	/**
	 * The app name is inserted into the noti_sub_title format string.
	 */
	private String notificationTitle() {
		StringBuilder title = new StringBuilder();
		title.append(getText(R.string.common_app_name));
		return String.format(getText(R.string.noti_sub_title).toString(), title);
	}

	private void notifyAutoConn(boolean enable) {
		showNotification(notificationTitle(), AutoConnActivity.class, enable);
	}

	private void notifyChattingOnRestart() {
		showNotification(notificationTitle(), ChattingActivity.class, false);
	}

	private void notifyChattingOnStop() {
		showNotification(notificationTitle(), ChattingActivity.class, false);
	}

	private void notifyChattingOnResume() {
		showNotification(notificationTitle(), ChattingActivity.class, false);
	}

	/**
	 * Shows an ongoing notification that opens the given activity.
	 */
	private void showNotification(String content, Class<?> cls, boolean withSound) {
		// FLAG_NO_CLEAR and FLAG_ONGOING_EVENT keep the notice from being swiped away.
		Notification notice = new Notification(R.drawable.upbaricon, getString(R.string.common_app_name), System.currentTimeMillis());
		notice.flags |= Notification.FLAG_NO_CLEAR;
		notice.flags |= Notification.FLAG_ONGOING_EVENT;
		if (withSound) {
			notice.defaults |= Notification.DEFAULT_SOUND;
		}
		// Request code 0, so every call reuses one PendingIntent and replaces its target.
		PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(getApplicationContext(), cls), PendingIntent.FLAG_IMMUTABLE);
		try {
			// setLatestEventInfo is called through reflection because it is gone from newer SDKs;
			// if it fails, the error is logged and the notice is built again with its text and
			// intent.
			Method m = notice.getClass().getMethod("setLatestEventInfo", new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class });
			m.invoke(notice, new Object[] { getApplicationContext(), getText(R.string.common_app_name), content, intent });
		}
		catch (Exception e) {
			RemoteLog.error(tag, Log.getStackTraceString(e));
			Notification built = new Notification.Builder(getApplicationContext()).setSmallIcon(R.drawable.upbaricon).setTicker(getString(R.string.common_app_name)).setWhen(notice.when).setContentTitle(getText(R.string.common_app_name)).setContentText(content).setContentIntent(intent).setDefaults(notice.defaults).build();
			built.flags |= notice.flags;
			notice = built;
		}

		NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// From API 26 a notice without a channel is not shown: it goes to the session's channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notice = Notification.Builder.recoverBuilder(this, notice).setChannelId(AppUtil.sessionChannel(this)).build();
		}
		// Fixed id 2, so each call replaces the previous notice instead of adding another.
		notiManager.notify(2, notice);
		AppConfig.notification = notice;// 노티피케이션 활성화 체크하는 부분
	}

	@Override
	public final void eventDelivery(final int code, final int value) {
		switch (code) {

			// Code 1000 only closes this screen, without stopping the remote.
			case 1000:
				finish();
				break;
			case EVENT_BOOKING:
				openBooking();
				break;
			case EVENT_CANCEL:
				cancelConnect();
				break;
			default:
				Log.d(tag, " No Event Number : " + code);
				break;
		}
	}

	
	@Override
	protected void onDestroy() {
		destroyed = true;
		// Drops the pending timeout so it cannot fire after destruction.
		timeoutHandler.removeMessages(EVENT_TIMEOUT);
		releaseResources();
		super.onDestroy();
	}
}
