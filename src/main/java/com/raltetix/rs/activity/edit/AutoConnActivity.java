package com.raltetix.rs.activity.edit;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.base.AbstractUpdateBaseFragmentActivity;
import com.raltetix.rs.activity.edit.home.MainActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.dialog.AlertDialogBuilder;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * The access code screen. The user types the code the helper gave; the gateway is asked for the
 * session of that code (AppUtil.connectWeb) and the session starts. Started with "conncode" or
 * "phonenumber" (and "serveraddr") it connects at once, with "counterkey" (help mode) it hands
 * over to the consultation-window list, and with "exit" it closes.
 */
public class AutoConnActivity extends ASPAbstractActivity implements View.OnClickListener {

	/** Digits of an access code. */
	static final int CODE_LENGTH = 6;
	/** The what ErrorHandler2 answers with the code-length message. */
	static final int ERROR_CODE_LENGTH = 20004;
	/** The notice shown when the connect is over. */
	static final int DIALOG_NOTICE = 0;
	/** The OK button of the notice. */
	private static final int EVENT_NOTICE_CONFIRM = 1;
	/** The session's ongoing notification, the id StandByActivity and SupportService use. */
	private static final int NOTIFICATION_ID = 2;

	/**
	 * Set by the consultation-window screens before they open this screen (or About) from their
	 * menu: back then returns to the window list.
	 */
	static boolean isSessionActive;

	EditText accessCodeInput;
	View accessCodeLayout;
	View connectingLayout;
	View connectFailLayout;
	View successLayout;

	/**
	 * The user has agreed to the session of this connect, so a later consent request goes straight
	 * to the connecting view. Cleared when the user declines or a new connect starts.
	 */
	boolean isConnectFailed;
	/** A connect is under way: a failure then shows the failure view. */
	boolean isSubmitting;

	/** Takes the intent's values and starts the connect when a code is at hand. */
	Handler initHandler = new RetryHandler(this);
	/** Closes the screen. */
	Handler exitHandler = new FinishHandler2(this);

	private Handler errorHandler = new ErrorHandler2(this);
	private Handler stateHandler = new StateHandler(this);
	private Handler dialogHandler = new DialogHandler(this);
	private Handler showProgressHandler = new ShowProgressHandler(this);
	private Handler hideProgressHandler = new HideProgressHandler2(this);

	private Button connectButton;
	private TextView statusText;
	private TextView successText;

	/** The gateway host the intent named, or null for the one in the settings. */
	private String serverAddress;
	/** The code to connect with, or null to connect by phoneNumber. */
	private String accessCode;
	private String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTag("AutoConnActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autoconn);
		AppUtil.currentActivity = this;
		initViews();

		if (startHelpMode(getIntent())) {
			return;
		}
		new ResultCallback(this).onCode(getStartCode(getIntent()));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (intent.getBooleanExtra("exit", false)) {
			exitHandler.sendEmptyMessage(0);
			return;
		}
		if (startHelpMode(intent)) {
			return;
		}
		// A new code from another screen or app connects at once; coming back to the screen
		// (e.g. from the notification) keeps what it shows.
		if (!isSubmitting && (intent.hasExtra("conncode") || intent.hasExtra("phonenumber"))) {
			initConnectionManager();
			if (isSubmitting) {
				new AutoConnThread(this).start();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtil.currentActivity = this;
	}

	private void initViews() {
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.main_action_title);
		findViewById(R.id.title_left_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.title_left).setOnClickListener(this);

		statusText = (TextView) findViewById(R.id.tv_autoconn_status);
		accessCodeLayout = findViewById(R.id.layout_access_code);
		connectingLayout = findViewById(R.id.layout_connecting);
		connectFailLayout = findViewById(R.id.layout_connect_fail);
		successLayout = findViewById(R.id.layout_connect_success);
		successText = (TextView) findViewById(R.id.tv_connect_success);

		accessCodeInput = (EditText) findViewById(R.id.et_access_code);
		connectButton = (Button) findViewById(R.id.btn_access_code_connect);
		accessCodeInput.addTextChangedListener(new PinTextWatcher(this, connectButton,
				(ImageView) findViewById(R.id.iv_access_code_ok)));
		accessCodeInput.setOnEditorActionListener(new EditorActionListener(this));
		connectButton.setOnClickListener(this);
		setInputEnabled(true);

		findViewById(R.id.btn_access_code_again).setOnClickListener(new ActionClickListener(this));
		findViewById(R.id.btn_access_code_retry).setOnClickListener(new RetryClickListener(this));
		findViewById(R.id.btn_call_center).setOnClickListener(new CallCenterClickListener(this));
	}

	/**
	 * 1 when asked to exit; -1 when the app was started again to connect after the session dropped
	 * (RestartThread sets AppConfig.autoConnect); otherwise 0.
	 */
	private int getStartCode(Intent intent) {
		if (intent.getBooleanExtra("exit", false)) {
			return 1;
		}
		if (AppConfig.autoConnect) {
			AppConfig.autoConnect = false;
			return -1;
		}
		return 0;
	}

	/**
	 * Help mode (started for a consultation counter): the counter key becomes the room key of the
	 * window list, which takes over. False when the intent has no counter key.
	 */
	private boolean startHelpMode(Intent intent) {
		String counterKey = intent.getStringExtra("counterkey");
		if (counterKey == null) {
			return false;
		}
		applyServerExtras(intent);
		com.raltetix.rs.confirm.AppConfig.roomKey = counterKey;
		startActivity(new Intent(this, WindowIntroActivity.class));
		finish();
		return true;
	}

	private void applyServerExtras(Intent intent) {
		String address = intent.getStringExtra("serveraddr");
		if (address != null && address.length() > 0) {
			// The gateway the window screens, the stand-by queue and the session use.
			serverAddress = address;
			ServerConfig.primaryHost = address;
		}
		// The caller may ask for SSL but not turn it off; that stays the user's setting.
		if (intent.hasExtra("ssl")) {
			GateConnector.sslEnabled |= intent.getBooleanExtra("ssl", true);
		}
	}

	/**
	 * Takes what the intent brings for the connect: the gateway address and SSL choice, an access
	 * code or a phone number. With a code or a number the connecting view shows; otherwise the code
	 * input waits for the user.
	 */
	void initConnectionManager() {
		Intent intent = getIntent();
		if (intent.getStringExtra("type") != null) {
			RemoteLog.info(tag, "type : " + intent.getStringExtra("type"));
		}
		applyServerExtras(intent);
		accessCode = intent.getStringExtra("conncode");
		if (accessCode != null && accessCode.length() == 0) {
			accessCode = null;
		}
		phoneNumber = intent.getStringExtra("phonenumber");
		if (accessCode != null) {
			accessCodeInput.setText(accessCode);
			startConnecting();
		} else if (phoneNumber != null) {
			GateConnector.getInstance().setMobileNo(phoneNumber);
			startConnecting();
		} else {
			accessCodeInput.post(new AutoConnRunnable(this));
		}
	}

	/**
	 * True while a connect waits to be started and the screen is still there (RetryThread).
	 */
	boolean checkProcessReady() {
		return isSubmitting && !isFinishing();
	}

	/**
	 * The connect, run off the UI thread (ConnectThread, AutoConnThread, RetryThread): the progress
	 * shows while the gateway is asked for the session of the access code, or of the phone number
	 * when there is no code, and the session starts. ConnectionCallback and ErrorHandler2 take the
	 * answer.
	 */
	void connectWeb() {
		showProgressHandler.sendEmptyMessage(0);
		AppUtil.connectWeb(this, serverAddress, accessCode, new ConnectionCallback(this, (byte) 0),
				errorHandler);
	}

	/**
	 * The connect button and the keyboard's done key. A code of the wrong length (an empty one
	 * too) is refused here with the code-length message.
	 */
	void submitAccessCode() {
		String code = accessCodeInput.getText().toString().trim();
		if (code.length() != CODE_LENGTH) {
			errorHandler.sendEmptyMessage(ERROR_CODE_LENGTH);
			return;
		}
		accessCode = code;
		showStatusText("");
		accessCodeInput.post(new AutoConnUpdateRunnable(this));
		startConnecting();
		new ConnectThread(this).start();
	}

	private void startConnecting() {
		isSubmitting = true;
		isConnectFailed = false;
		setInputEnabled(false);
		showOnly(connectingLayout);
	}

	private void showOnly(View layout) {
		accessCodeLayout.setVisibility(layout == accessCodeLayout ? View.VISIBLE : View.GONE);
		connectingLayout.setVisibility(layout == connectingLayout ? View.VISIBLE : View.GONE);
		connectFailLayout.setVisibility(layout == connectFailLayout ? View.VISIBLE : View.GONE);
		successLayout.setVisibility(layout == successLayout ? View.VISIBLE : View.GONE);
	}

	/**
	 * The connect button can be used only with a whole code, as PinTextWatcher keeps it.
	 */
	void setInputEnabled(boolean enabled) {
		accessCodeInput.setEnabled(enabled);
		boolean ready = enabled && accessCodeInput.length() == CODE_LENGTH;
		connectButton.setEnabled(ready);
		connectButton.setClickable(ready);
	}

	/**
	 * Gives the code input the focus: no connect runs any more, and the progress goes.
	 */
	void focusAccessCodeInput() {
		isSubmitting = false;
		hideProgressHandler.sendEmptyMessage(0);
		accessCodeInput.requestFocus();
		accessCodeInput.setSelection(accessCodeInput.length());
	}

	/**
	 * Shows the code input again with the given field focused and the keyboard up.
	 */
	void showCodeInput(EditText input) {
		isSubmitting = false;
		showOnly(accessCodeLayout);
		setInputEnabled(true);
		input.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input,
				InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * The status line above the views, e.g. the gateway's error text; empty hides it.
	 */
	void showStatusText(String text) {
		statusText.setText(text);
		statusText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Starts over with an empty code.
	 */
	void resetAccessCodeScreen() {
		accessCodeInput.setText("");
		showStatusText("");
		isConnectFailed = false;
		showCodeInput(accessCodeInput);
	}

	/**
	 * After the user declined: once the declined connect has been reported, the code input comes
	 * back.
	 */
	void scheduleDelayedCheck() {
		accessCodeInput.postDelayed(new AutoConnRunnable(this), 500L);
	}

	/**
	 * Reports the connect state from any thread: true when the connect is over (the progress
	 * goes), false while it runs.
	 */
	void sendConnectStatus(boolean done) {
		stateHandler.sendEmptyMessage(done ? 1 : 0);
	}

	/**
	 * Tells the user how the connect ended (dialog 0); callable from any thread.
	 */
	void showInfoMessage() {
		dialogHandler.sendEmptyMessage(DIALOG_NOTICE);
	}

	/**
	 * The session runs: the success view names the helper, the ongoing notification is posted and
	 * SupportService, which serves the session on the phone, starts.
	 */
	void prepareSuccessView() {
		isSubmitting = false;
		String viewer = GateConnector.getInstance().viewerName;
		if (viewer == null || viewer.length() == 0) {
			viewer = getString(R.string.autoconn_helper);
		}
		successText.setText(getString(R.string.autoconn_success, viewer));
		showRemoteSupportNotification();
		startService(new Intent(this, SupportService.class));
	}

	/**
	 * The main screen, without its update check.
	 */
	void goToMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra(AbstractUpdateBaseFragmentActivity.AGREE_ACTIVITY, true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * The ongoing notification while the helper's control is stopped (screen locked).
	 */
	public void showRemoteStopNotification() {
		showSessionNotification(R.string.autoconn_noti_stopped);
	}

	/**
	 * The ongoing notification while the session runs.
	 */
	public void showRemoteSupportNotification() {
		showSessionNotification(R.string.autoconn_noti_support);
	}

	/**
	 * Posts the session notification (also for SupportService's foreground start); any thread.
	 */
	private void showSessionNotification(int textResId) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder = new Notification.Builder(this, AppUtil.sessionChannel(this));
		} else {
			builder = new Notification.Builder(this);
		}
		Intent intent = new Intent(this, AutoConnActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent content = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = builder.setSmallIcon(android.R.drawable.stat_sys_upload)
				.setContentTitle(getString(R.string.main_action_title))
				.setContentText(getString(textResId))
				.setContentIntent(content)
				.setOngoing(true)
				.build();
		manager.notify(NOTIFICATION_ID, notification);
		AppConfig.notification = notification;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_NOTICE) {
			AlertDialogBuilder builder = createDialogBuilder(R.layout.custom_dialog,
					getString(R.string.common_notice), "");
			builder.setPositiveButton(getString(R.string.common_confirm), EVENT_NOTICE_CONFIRM);
			return builder.create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == DIALOG_NOTICE) {
			((TextView) dialog.findViewById(R.id.tvdesc)).setText(isSessionShown()
					? R.string.autoconn_session_started : R.string.autoconn_session_declined);
		}
	}

	private boolean isSessionShown() {
		return successLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * The notice's OK: with the session running the phone's own screens come to the front for the
	 * helper.
	 */
	@Override
	public void eventDelivery(int code, int value) {
		if (code == EVENT_NOTICE_CONFIRM && isSessionShown()) {
			moveTaskToBack(true);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_access_code_connect) {
			submitAccessCode();
		} else if (v.getId() == R.id.title_left) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		if (isSessionActive) {
			isSessionActive = false;
			Intent intent = new Intent(this, WindowIntroActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}
		super.onBackPressed();
	}
}
