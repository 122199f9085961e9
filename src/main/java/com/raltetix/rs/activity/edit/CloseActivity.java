/*
 * Shows the end-of-session screen with the session's start and close times and a reconnect button
 * whose label and visibility follow the shared ReconnectManager state. initData decides whether
 * manual reconnect is allowed. initListeners and onResume then read the global reconnect state and
 * post to one of five handlers chosen by that state. The back key goes through onExitRequested,
 * which either postpones exit while a reconnect runs or calls exitActivity to close the process.
 * The global AppConfig flags are shared with the other entry screens.
 */
package com.raltetix.rs.activity.edit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.base.BaseActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.bootstrap.ConnectionInfo;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;

public class CloseActivity extends BaseActivity {

    Button endButton;
    Button reconnectButton;
    /**
     * Set only to true, by initData or updateManualReconnAllowed, and never cleared here. While
     * true, sendReconnectState always posts to the idle handler, auto reconnect is not started,
     * and the reconnect button is hidden.
     */
    boolean manualReconnAllowed;

    LinearLayout serviceInfoLayout;
    TextView manualReconnText;
    TextView thanksText;
    TextView manualReconnResultText;

    /**
     * One listener instance serves both the reconnect and the end button.
     */
    private View.OnClickListener buttonClickListener = new CloseClickListener(this);

    /**
     * Handlers built without a Looper bind to the creating thread, here the activity's main
     * thread, so sendReconnectState queues each UI update instead of running it inline.
     */
    private Handler idleStateHandler = new CloseStateHandler(this);
    private Handler reconnectingStateHandler = new CloseReconnectHandler(this);
    private Handler cancelingStateHandler = new CloseFinishHandler(this);
    private Handler failStateHandler = new CloseAuthHandler(this);
    private Handler closeStateHandler = new CloseTimeoutHandler(this);

    /**
     * True only when a connected bound session existed at init. On exit it also finishes
     * AppUtil.activity and starts CloseExitThread.
     */
    private boolean exitOnClose;
    /**
     * Set by onExitRequested when exit is postponed because a reconnect is running.
     */
    boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTag(CloseActivity.class.getSimpleName());

        super.onCreate(savedInstanceState);
    }


    @Override
    protected final void applyOrientation() {
        setContentView(R.layout.activity_close);
    }

    @Override
    protected final void initData() {
        // A live connected session allows manual reconnect and also marks the screen to close the
        // main activity on exit. Without one, only the stored reconnect setting can allow it.
        if (ServiceBind.getInstance(null) != null && ServiceBind.sessionConnected) {
            manualReconnAllowed = true;
            exitOnClose = true;
        } else {
            if (ReconnectManager.isReconnectEnabled(this)) {
                manualReconnAllowed = true;
            }
        }

        // Taken when the screen's data is initialised, so the shown close time is that moment.
        long closeTime = System.currentTimeMillis();
        ((TextView) findViewById(R.id.starttime)).setText(AppUtil.formatTime(SupportService.startTime));
        ((TextView) findViewById(R.id.closetime)).setText(AppUtil.formatTime(closeTime));

        reconnectButton = (Button) findViewById(R.id.reconnect);
        endButton = (Button) findViewById(R.id.end);
        
        // Hidden when auto reconnect is off or manual reconnect is allowed. For example,
        // autoReconnect true with manualReconnAllowed false keeps it visible. showRequestState
        // reapplies the same rule.
        if (!AppConfig.autoReconnect || manualReconnAllowed) {
            reconnectButton.setVisibility(View.GONE);
        }

	    reconnectButton.setOnClickListener(buttonClickListener);
        findViewById(R.id.end).setOnClickListener(buttonClickListener);

        // 수동재접속에서 표시하는 것들.
        manualReconnText = (TextView) findViewById(R.id.manualreconn);
        serviceInfoLayout = (LinearLayout) findViewById(R.id.seviceinfolayout);
        thanksText = (TextView) findViewById(R.id.thanks);
        // The close message is a format string whose placeholder receives the app name.
        thanksText.setText(String.format(getString(R.string.close_message), getString(R.string.common_app_name)));
        manualReconnResultText = (TextView) findViewById(R.id.manualreconnresult);

        setProgressVisible(false);
    }

    @Override
    protected final void initListeners() {
        // Global guard so only one close screen runs. A second instance logs and finishes at once.
        // The flag is not cleared in this file.
        if (AppConfig.isCloseScreenShown) {
            RemoteLog.error(tag, "overlapped");
            finish();
        } else {
            AppConfig.isCloseScreenShown = true;

            // The UI is synced to the current reconnect state before any auto reconnect is
            // started.
            sendReconnectState();

            resetExitFlags();

            if (!manualReconnAllowed) {
                resetExitFlags();
                // The listener is registered before auto reconnect starts, so it is in place when
                // the attempt begins.
                ReconnectManager.setListener(new CloseConnectionListener(this));
                ReconnectManager.startAutoReconnect(AppUtil.activity);
            }

            // Runs last, so a pending global exit command closes the screen right after setup.
            exitIfRequested();
        }
    }

    void updateManualReconnAllowed() {
        if (ServiceBind.getInstance(null) != null && ServiceBind.sessionConnected) {
            manualReconnAllowed = true;
            exitOnClose = true;
        } else {
            if (ReconnectManager.isReconnectEnabled(this)) {
                manualReconnAllowed = true;
            }
        }
    }

    private void exitIfRequested() {
        if (AppConfig.isExitCommand) {
            RemoteLog.error(tag, "isExitCommand : true");
            exitActivity();
        }
    }

    /**
     * Clears the deferred-exit markers that onExitRequested sets, but only when no reconnect is
     * running. Otherwise a pending finish request is left intact.
     */
    private static void resetExitFlags() {
        if (!ReconnectManager.isRunningReconnect) {
            ReconnectManager.waitStartTime = 0;
            ReconnectManager.isFinishRequested = false;
        }
    }

    @Override
    public void onResume() {
    	super.onResume();

        // 버튼 텍스트 변경.
        sendReconnectState();

        if (!manualReconnAllowed) {
            resetExitFlags();
            // Auto reconnect is restarted only from STATE_NONE, so a running, failed or finished
            // attempt is not relaunched on every resume.
            if (ReconnectManager.reconnectState == ReconnectManager.STATE_NONE) {
                ReconnectManager.startAutoReconnect(AppUtil.activity);
            }
        }

        exitIfRequested();

        RemoteLog.verbose(tag, "onResume end");
    }

    /**
     * 수동재접속 상태를 화면에 업데이트.
     */
    final void sendReconnectState() {
        if (manualReconnAllowed) {
            idleStateHandler.sendEmptyMessage(0);
        } else {
            RemoteLog.error(tag, "manualReconnType : " + ReconnectManager.reconnectType);
            if (ReconnectManager.reconnectType == ReconnectManager.RECONN_PC2MOBILE) {
                idleStateHandler.sendEmptyMessage(0);
            } else {
                RemoteLog.error(tag, "manualReconnResult : " + ReconnectManager.reconnectState);
                switch (ReconnectManager.reconnectState) {
                    case ReconnectManager.STATE_NONE:
                    case ReconnectManager.STATE_SUCCESS:
                        idleStateHandler.sendEmptyMessage(0);
                        break;
                    case ReconnectManager.STATE_RUNNING:
                        reconnectingStateHandler.sendEmptyMessage(0);
                        break;
                    case ReconnectManager.STATE_FAILED:
                    case ReconnectManager.STATE_TIMEOUT:
                    	failStateHandler.sendEmptyMessage(0);
                        break;
                    case ReconnectManager.STATE_CANCELED:
                    	cancelingStateHandler.sendEmptyMessage(0);
                        break;
                    case ReconnectManager.STATE_STALE:
                    	closeStateHandler.sendEmptyMessage(0);
                        break;
                    default:
                    	idleStateHandler.sendEmptyMessage(0);
                        break;
                }
            }
        }
    }

    /**
     * The action follows the button's current label. When it reads the cancel string, the click
     * marks the global state canceled and flags manualReconnect. Otherwise it starts a manual
     * reconnect. Changing those label strings therefore changes behaviour. The UI is refreshed
     * from the new state either way.
     */
    void onCancelReconnectClicked() {
        String reconCancel = getString(R.string.manualreconn_cancel);
        if (reconnectButton.getText().toString().equals(reconCancel)) {
            ReconnectManager.reconnectState = ReconnectManager.STATE_CANCELED;
            ReconnectManager.manualReconnect = true;
        } else {
            ReconnectManager.startManualReconnect(AppUtil.activity);
        }
        sendReconnectState();
    }

    /**
     * Resets the reconnect button to its enabled request label, then hides it by the same rule as
     * initData.
     */
    void showRequestState() {
        setProgressVisible(false);

        manualReconnText.setVisibility(View.GONE);
        serviceInfoLayout.setVisibility(View.VISIBLE);
        thanksText.setVisibility(View.VISIBLE);
        manualReconnResultText.setVisibility(View.GONE);

        endButton.setVisibility(View.VISIBLE);
        reconnectButton.setEnabled(true);
        reconnectButton.setText(getString(R.string.manualreconn_request));
        reconnectButton.setVisibility(View.VISIBLE);

        if (!AppConfig.autoReconnect || manualReconnAllowed) {
            reconnectButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the end button while reconnecting, so the only control is cancel.
     */
    void showReconnectingState() {
        setProgressVisible(true);

        manualReconnText.setVisibility(View.VISIBLE);
        serviceInfoLayout.setVisibility(View.GONE);
        thanksText.setVisibility(View.GONE);
        manualReconnResultText.setVisibility(View.GONE);

        endButton.setVisibility(View.GONE);
        reconnectButton.setEnabled(true);
        manualReconnText.setText(getString(R.string.manualreconn_ing));
        reconnectButton.setText(getString(R.string.manualreconn_cancel));
    }

    /**
     * Keeps the cancel label but disables the button, so a second cancel cannot be sent while
     * canceling.
     */
    void showCancelingState() {
        setProgressVisible(true);

        manualReconnText.setVisibility(View.VISIBLE);
        serviceInfoLayout.setVisibility(View.GONE);
        thanksText.setVisibility(View.GONE);
        manualReconnResultText.setVisibility(View.GONE);

        endButton.setVisibility(View.GONE);
        reconnectButton.setEnabled(false);
        manualReconnText.setText(getString(R.string.manualreconn_canceling));
        reconnectButton.setText(getString(R.string.manualreconn_cancel));
    }

    /**
     * Both end and request buttons stay usable, so the user can retry or leave after a failure.
     */
    void showFailState() {
        manualReconnResultText.setText(getString(R.string.manualreconn_fail));
        setProgressVisible(false);

        manualReconnText.setVisibility(View.GONE);
        serviceInfoLayout.setVisibility(View.GONE);
        thanksText.setVisibility(View.GONE);
        manualReconnResultText.setVisibility(View.VISIBLE);

        endButton.setVisibility(View.VISIBLE);
        reconnectButton.setEnabled(true);
        reconnectButton.setText(getString(R.string.manualreconn_request));
    }

    /**
     * The reconnect button is disabled here, leaving only the end button active.
     */
    void showCloseState() {
        manualReconnResultText.setText(getString(R.string.manualreconn_close));
        setProgressVisible(false);
        manualReconnText.setVisibility(View.GONE);
        serviceInfoLayout.setVisibility(View.GONE);
        thanksText.setVisibility(View.GONE);
        manualReconnResultText.setVisibility(View.VISIBLE);

        endButton.setVisibility(View.VISIBLE);
        reconnectButton.setEnabled(false);
        reconnectButton.setText(getString(R.string.manualreconn_request));
    }

    /**
     * While a reconnect runs, nothing closes. The request is only recorded with a timestamp in the
     * shared ReconnectManager fields.
     */
    final void onExitRequested() {
        if (ReconnectManager.isRunningReconnect) {
            exitPending = true;
            ReconnectManager.waitStartTime = System.currentTimeMillis();
            ReconnectManager.isFinishRequested = true;
        } else {
            // 접속 종료.
            exitActivity();

            // Only when a connected session existed at init does exit also finish
            // AppUtil.activity, if set, and start CloseExitThread.
            if (exitOnClose) {
            	if( AppUtil.activity != null )
            		AppUtil.activity.finish();
            	
            	new CloseExitThread(this).start();
            }
        }
    }

    /**
     * The survey is offered only when the primary host equals one fixed host name.
     */
    private static boolean isSurveyEnabled() {
        return ServerConfig.primaryHost.equals("m3.service.example");
    }

    /**
     * Order matters. On API levels below 8, requestKillProcess ends with System.exit, so the
     * survey and finish never run on that path.
     */
    final void exitActivity() {
        RemoteLog.error(tag, "exitActivity");

        final Context context = getApplicationContext();

        requestKillProcess(context);

        if (isSurveyEnabled()) {
            Intent surveyIntent = new Intent(this, SurveyActivity.class);
            surveyIntent.putExtra("userid", ConnectionInfo.userId);
            startActivity(surveyIntent);
        }

        finish();
    }

    private void requestKillProcess(Context packageContext) {
        RemoteLog.info(tag, "requestKillProcess");

        // Build.VERSION.SDK holds the API level as a string. For example, "7" parses to 7 and
        // takes the stop-and-exit path.
        final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

        // Below API 8, the code stops AgentService, restarts the package and exits the VM. From 8
        // up, it sets the global exit flag and reopens AutoConnActivity with an exit extra.
        // CLEAR_TOP removes activities above an existing instance, and SINGLE_TOP delivers the
        // intent to that instance.
        if (sdkVersion < 8) {
            RemoteLog.info(tag, "requestKillProcess sdkVersion " + sdkVersion);
            stopService(new Intent(CloseActivity.this, AgentService.class));
            ActivityManager activityManager = (ActivityManager) packageContext.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.restartPackage(getPackageName());

            System.exit(0);
        } else {
            RemoteLog.info(tag, "requestKillProcess sdkVersion over 8");
            AppConfig.isExitCommand = true;
            Intent intent = new Intent(this, AutoConnActivity.class);
            intent.putExtra("exit", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Brings the home screen forward as a new task. This activity is not finished here.
     */
    @Override
    public final void goHome() {
        Intent homeIntent = new Intent();
        homeIntent.setAction(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_FORWARD_RESULT
            | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(homeIntent);
    }

    /**
     * Back does not simply finish. It goes through the same exit logic, including deferral during
     * a reconnect.
     */
    @Override
    public void onBackPressed() {
        RemoteLog.info(tag, "onBackPressed");
        onExitRequested();
    }
}
