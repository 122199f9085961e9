package com.raltetix.rs.activity.lock;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.confirm.ConfirmDialogs;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.channel.AgentState;
import com.raltetix.rs.device.ApplicationLock;
import com.raltetix.rs.device.OperationRecord;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * Full-screen confirmation host for requests queued through requestLock. Its state is static and
 * shared across instances, so each new instance picks up the last request and the last confirm
 * bookkeeping.
 */
public class ApplicationLockActivity extends RCAbstractActivity {

    /**
     * Set in onCreate and never cleared, so finishInstance may reach an instance that is already
     * finishing.
     */
    private static ApplicationLockActivity instance = null;

    public static final int ACTION_OPEN_CHAT = 0;

    public static final int ACTION_PATTERN_1 = 1;
    public static final int ACTION_PATTERN_2 = 2;
    public static final int ACTION_PATTERN_3 = 3;
    public static final int ACTION_PATTERN_4 = 4;

    public static final int ACTION_TYPE_5  = 5;
    public static final int ACTION_TYPE_6  = 6;
    public static final int ACTION_TYPE_7  = 7;
    public static final int ACTION_TYPE_8  = 8;
    public static final int ACTION_TYPE_9  = 9;
    public static final int ACTION_TYPE_10 = 10;
    public static final int ACTION_TYPE_11 = 11;
    public static final int ACTION_TYPE_12 = 12;
    public static final int ACTION_TYPE_13 = 13;
    public static final int ACTION_TYPE_14 = 14;

    /**
     * Read by onResume, which copies it into currentType. Zero is ACTION_OPEN_CHAT, so a reset
     * leaves a chat request pending.
     */
    public static int pendingType = 0;
    private static int currentType = 0;
    private static int oldType = 0;

    /**
     * startTime, confirmTime and lastConfirmTime form a handshake. startTime marks a new request,
     * confirmTime marks it taken by onResume, and lastConfirmTime marks its result reported. When
     * all three are equal, nothing is left to do.
     */
    private static long startTime = 0;
    private static long confirmTime = 0;
    private static long lastConfirmTime = 0;

    public static int popupState = 0;
    public static boolean popupShowing = false;
    public static boolean leaveAllowed = true;

    private final String TAG = "ApplicationLockActivity";
    private final String CLASS_NAME = "com.raltetix.rs.activity.lock.ApplicationLockActivity";
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!AppUtil.isLargeScreen(instance)) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            getWindow().setAttributes(attributes);
        }

        // In the build with the package named here no layout is set, and the window stays empty.
        String packageName = AppUtil.getAppPackageName();
        if (!packageName.equals("com.raltetix.rs.activity.raltetix.aas")) {
            setContentView(R.layout.applock);
        }

        // Lock handling is turned off and the floating view hidden while this screen is up.
        // onPause shows the floating view again.
        ApplicationLock.lockEnabled = false;
        FloatingView.hide();
    }

    /**
     * Stamps the request with the current time so onResume sees it as new. Two calls in the same
     * millisecond give the same stamp, and the later type simply replaces the earlier.
     */
    public static void requestLock(int type) {
        startTime = System.currentTimeMillis();
        pendingType = type;
    }

    /**
     * Both stamps become 0 and so equal. Until requestLock is called again, a resume counts as
     * already taken and finishes at once.
     */
    public static void resetState() {
        pendingType = 0;
        currentType = 0;
        startTime = 0;
        confirmTime = 0;
    }

    /**
     * Marks the current request as reported. A prompt that sent its own answer calls this before
     * it finishes the screen, so onPause does not report the request as left unanswered.
     */
    public static void markAnswered() {
        lastConfirmTime = confirmTime;
    }

    private void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void finishInstance(){
        if(instance != null){
            instance.finish();
        }
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (!AppUtil.isLargeScreen(instance)) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            getWindow().setAttributes(attributes);
        }

        String packageName = AppUtil.getAppPackageName();
        if (!packageName.equals("com.raltetix.rs.activity.raltetix.aas")) {
            setContentView(R.layout.applock);
        }
    }

    /**
     * Type 9 and unknown types, including the -1 set in onDestroy, match no case and keep the
     * layout already shown.
     */
    private void applyLayout() {
        String packageName = AppUtil.getAppPackageName();
        if (!packageName.equals("com.raltetix.rs.activity.raltetix.aas")) {
            switch (ApplicationLockActivity.currentType) {
                case ACTION_OPEN_CHAT:
                case ACTION_TYPE_5:
                case ACTION_TYPE_6:
                case ACTION_TYPE_7:
                case ACTION_TYPE_8:
                case ACTION_TYPE_10:
                case ACTION_TYPE_11:
                case ACTION_TYPE_12:
                case ACTION_TYPE_13:
                case ACTION_TYPE_14:
                    setContentView(R.layout.applock);
                    break;

                case ACTION_PATTERN_1:
                case ACTION_PATTERN_2:
                case ACTION_PATTERN_3:
                case ACTION_PATTERN_4:
                    setContentView(ConfirmDialogs.getFtpLayoutId());
                    break;

            }
        }
    }

    /**
     * The layout must be set before the handler runs, because the prompt shown by the handler
     * draws into it.
     */
    private void dispatchType() {

        String packageName = AppUtil.getAppPackageName();
        if (!packageName.equals("com.raltetix.rs.activity.raltetix.aas")) {
            switch (ApplicationLockActivity.currentType) {
                case ACTION_OPEN_CHAT:
                case ACTION_TYPE_5:
                case ACTION_TYPE_6:
                case ACTION_TYPE_7:
                case ACTION_TYPE_8:
                case ACTION_TYPE_10:
                case ACTION_TYPE_11:
                case ACTION_TYPE_12:
                case ACTION_TYPE_13:
                case ACTION_TYPE_14:
                    setContentView(R.layout.applock);
                    break;

                case ACTION_PATTERN_1:
                case ACTION_PATTERN_2:
                case ACTION_PATTERN_3:
                case ACTION_PATTERN_4:
                    setContentView(ConfirmDialogs.getFtpLayoutId());
                    break;

            }
        }

        switch (ApplicationLockActivity.currentType) {
            case ACTION_OPEN_CHAT: // 채팅창 오픈 모드.
                openChatIfNeeded();
                break;
            case ACTION_PATTERN_1:
            case ACTION_PATTERN_2:
            case ACTION_PATTERN_3:
            case ACTION_PATTERN_4:
                lockWithType(ApplicationLockActivity.currentType);
                break;
            case ACTION_TYPE_5:
                handleType5();
                break;
            case ACTION_TYPE_6:
                handleType6();
                break;
            case ACTION_TYPE_7:
                handleType7();
                break;
            case ACTION_TYPE_8:
                handleType8();
                break;
            case ACTION_TYPE_9:
                handleType9();
                break;
            case ACTION_TYPE_10:
                handleType10();
                break;
            case ACTION_TYPE_11:
                handleType11();
                break;
            case ACTION_TYPE_12:
                handleType12();
                break;
            case ACTION_TYPE_13:
                handleType13();
                break;
            case ACTION_TYPE_14:
                handleType14();
                break;
        }
    }

    /**
     * Opens the chat only when either reconnect value is missing or empty. The screen finishes in
     * every case.
     */
    private void openChatIfNeeded() {
        SharedPreferences shared = AppUtil.context.getSharedPreferences(
                "reconnect.info", Context.MODE_PRIVATE);
        final String roomId = shared.getString("roomid", "");
        final String agentId = shared.getString("agentid", "");
        if (roomId.length() <= 0 || agentId.length() <= 0) {
            RemoteLog.info(TAG, "call ChattingActivity");
            Intent intent = new Intent(this, ChattingActivity.class);
            this.startActivity(intent);
        }
        finish();
    }

    // True when the pending request has already been taken over by onResume.
    private static boolean isUnchanged() {
        return confirmTime == startTime;
    }

    @Override
    protected void onResume() {
        RemoteLog.info(TAG, "onResume start");

        super.onResume();

        // The same capture or record request is already being shown.
        boolean photoOption = (currentType == ACTION_TYPE_11 || currentType == ACTION_TYPE_12) && pendingType == currentType;
        if (photoOption) {
            return;
        }
        if (AppUtil.checkPermission("android.permission.EXPAND_STATUS_BAR", AppUtil.context)) {
            AppUtil.collapseStatusBar();
        }

        // A resume with no new request, such as a return from another app, closes the screen
        // instead of showing the old prompt a second time.
        if (isUnchanged()) {
            finish();
            return;
        }

        // The request is marked as taken before it is dispatched, so any later resume for the same
        // stamp finishes.
        confirmTime = startTime;
        ApplicationLockActivity.currentType = pendingType;
        oldType = ApplicationLockActivity.currentType;

        // Cleared here so onStop will finish the screen unless onPause found another activity on
        // top. The flag stays cleared even when dispatch is skipped below.
        leaveAllowed = false;
        boolean channelUnavailable = ServiceBind.getInstance(null) == null
                || ServiceBind.getInstance(null).agentSender == null || (!ServiceBind.sessionConnected);
        // With no bound service, sender or connection, the request counts as taken but no prompt
        // is shown. Only the layout from onCreate stays on screen.
        if (channelUnavailable) {
            return;
        }

        dispatchType();
    }

    private static boolean hasReconnectInfo() {
        final SharedPreferences shared = AppUtil.context.getSharedPreferences(
                "reconnect.info", Context.MODE_PRIVATE);
        final String roomId = shared.getString("roomid", "");
        final String agentId = shared.getString("agentid", "");

        return roomId.length() > 0 && agentId.length() > 0;
    }

    private static int getLayoutId() {
        return ConfirmDialogs.getFtpLayoutId();
    }

    private void handleType8() {
        ConfirmDialogs.showAppLockPrompt(this);
    }

    private void lockWithType(int type) {
        ConfirmDialogs.showFtpConfirm(this, type);
    }

    private void handleType5() {
        ConfirmDialogs.showDeletePrompt(this);
        AgentService.cameraPackage = null;
    }

    private void handleType6() {
        ConfirmDialogs.showRebootPrompt(this);
    }

    private void handleType7() {
        ConfirmDialogs.showSessionTransPrompt(this);
    }

    /**
     * Finishes first, so the deletion prompt starts while this screen is already going away.
     */
    private void handleType9() {
        finish();
        ConfirmDialogs.deleteUri(this, AgentService.browserUri);
    }

    private static void handleType10() {
        ConfirmDialogs.confirmType10();
    }

    private void handleType11() {
        ConfirmDialogs.showScreenCapturePrompt(this);
    }

    private void handleType12() {
        ConfirmDialogs.showScreenRecordPrompt(this);
    }

    private void handleType13() {
        ConfirmDialogs.showNotSupportedPrompt(this);
    }

    private static void handleType14() {
        ConfirmDialogs.confirmType14();
    }

    /**
     * Sends the user to the home screen as a new task that is kept out of recents.
     */
    private void goHome2() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_FORWARD_RESULT
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);

        // Phones get the borderless dialog style, while tablets keep the default theme.
        boolean isTablet = AppUtil.isLargeScreen(this);
        if (isTablet == false) {
            theme.applyStyle(R.style.Theme_BorderlessDialog, true);
        }
        RemoteLog.info("ApplicationLockDialog", "onApplyThemeResource");
    }

    @Override
    public void onBackPressed() {
        Button btnReject =  (Button) findViewById(R.id.reject);
        if(btnReject != null){
            btnReject.performClick();
        }
        RemoteLog.info("ApplicationLockDialog", "onBackPressed");
    }

    /**
     * True only when the current request was both taken and reported. Reports therefore go out
     * once per request.
     */
    private static boolean isAlreadyConfirmed() {
        boolean confirmed = startTime == confirmTime && confirmTime == lastConfirmTime;
        RemoteLog.info("ApplicationLockActivity", "isAleadyConfirmed : " + confirmed);
        return confirmed;
    }

    /**
     * Runs when the user leaves the screen or the screen turns off. Pattern types are reported
     * only if no popup is marked as showing.
     */
    private static void reportOldPopupType() {
        RemoteLog.info("ApplicationLockActivity", "old_confirmPopupType : " + oldType);
        if (popupShowing == false) {
            switch (oldType) {
                case ACTION_PATTERN_1:
                case ACTION_PATTERN_3:
                    AppConfig.lockPending = true;
                    ServiceBind.getInstance(null).agentSender.send(209, 53);
                    OperationRecord.getInstance().recordApp(16, AgentService.galleryPackage);
                    ServiceBind.getInstance(null).agentSender.send(231, 207);
                    break;
                case ACTION_PATTERN_2:
                case ACTION_PATTERN_4:
                    AppConfig.lockPending = true;
                    ServiceBind.getInstance(null).agentSender.send(209, 55);
                    ServiceBind.getInstance(null).agentSender.send(231, 207);
                    break;
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        RemoteLog.info(TAG, "onUserLeaveHint");
        reportOldPopupType();
        super.onUserLeaveHint();
    }

    /**
     * Same reporting as the block in onPause. lastConfirmTime is set before the service check, so
     * a report skipped because the service is missing is never retried.
     */
    private static void reportPopupType() {
        if (isAlreadyConfirmed()) {
            return;
        }
        lastConfirmTime = confirmTime;
        if (ServiceBind.getInstance(null) == null || ServiceBind.getInstance(null).agentSender == null) {
            return;
        }
        switch (currentType) {
            case ACTION_PATTERN_1:
                ConfirmDialogs.promptEnabled = true;
                break;
            case ACTION_PATTERN_3:
                ConfirmDialogs.promptEnabled = true;
                break;
            case ACTION_TYPE_5:
                ServiceBind.getInstance(null).agentSender.send(209, 57);
                break;
            case ACTION_TYPE_6:
                ServiceBind.getInstance(null).agentSender.send(212, 2);
                break;
            case ACTION_TYPE_7:
                ServiceBind.getInstance(null).agentSender.send(213, 8);
                break;
            case ACTION_TYPE_8:
                ServiceBind.getInstance(null).agentSender.send(231, 182);
                break;
            case ACTION_TYPE_11:
                ServiceBind.getInstance(null).agentSender.send(235, 2);
                break;
            case ACTION_TYPE_12:
                ServiceBind.getInstance(null).agentSender.send(232, 4);
                break;
        }
        // Type 10 skips the final message that follows every other type.
        if (currentType == ACTION_TYPE_10) {
            return;
        }
        if (ServiceBind.getInstance(null).agentSender.isBusy() == false && AgentState.ready == true) {
            ServiceBind.getInstance(null).agentSender.send(231, 207);
        }
    }

    /**
     * Reads only the first running task. The result is true only when that task's top activity has
     * this class name.
     */
    private static boolean isTopActivity() {
        ActivityManager am = (ActivityManager) AppUtil.context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String name = cn.getClassName();
        return "com.raltetix.rs.activity.lock.ApplicationLockActivity".equals(name);
    }

    @Override
    protected void onPause() {
        RemoteLog.info(TAG, "onPause");
        super.onPause();
        final PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        // With the screen off, the request is reported as left and the user is sent home.
        if (!pm.isScreenOn()) {
            reportOldPopupType();
            goHome2();
        }
        // Cleared after the screen-off report, so that report still sees the earlier popupShowing
        // value.
        popupShowing = false;
        ApplicationLock.lockActive = false;

        if(AgentState.currentChannel != null){
            AgentState.currentChannel.release();
        }

        // lastConfirmTime is recorded before sending, so a later pause for the same request sends
        // nothing.
        if (!isAlreadyConfirmed()) {
            lastConfirmTime = confirmTime;
            if (ServiceBind.getInstance(null) != null && ServiceBind.getInstance(null).agentSender != null) {
                switch (currentType) {
                    case ACTION_PATTERN_1:
                        ConfirmDialogs.promptEnabled = true;
                        break;
                    case ACTION_PATTERN_3:
                        ConfirmDialogs.promptEnabled = true;
                        break;
                    case ACTION_TYPE_5:
                        ServiceBind.getInstance(null).agentSender.send(209, 57);
                        break;
                    case ACTION_TYPE_6:
                        ServiceBind.getInstance(null).agentSender.send(212, 2);
                        break;
                    case ACTION_TYPE_7:
                        ServiceBind.getInstance(null).agentSender.send(213, 8);
                        break;
                    case ACTION_TYPE_8:
                        ServiceBind.getInstance(null).agentSender.send(231, 182);
                        break;
                    case ACTION_TYPE_11:
                        ServiceBind.getInstance(null).agentSender.send(235, 2);
                        break;
                    case ACTION_TYPE_12:
                        ServiceBind.getInstance(null).agentSender.send(232, 4);
                        break;
                }
                if (currentType != ACTION_TYPE_10) {
                    if (ServiceBind.getInstance(null).agentSender.isBusy() == false && AgentState.ready == true) {
                        ServiceBind.getInstance(null).agentSender.send(231, 207);
                    }
                }
            }
        }
        FloatingView.show();

        if(dialog != null){
            dialog.dismiss();
        }

        // Another activity on top means the user left. The screen is then allowed to stop without
        // being finished a second time.
        if (isTopActivity() == false) {
            leaveAllowed = true;
            finish();
        }
    }

    @Override
    public void onStop() {
        RemoteLog.info(TAG, "onStop");
        super.onStop();

        // Every stop clears the request, so a later resume shows nothing unless requestLock is
        // called first.
        resetState();
        // Finishes when the stop was not caused by leaving for another activity.
        if (!leaveAllowed) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        RemoteLog.info(TAG, "onDestroy");
        // -1 matches no type, so the layout and report switches skip it.
        ApplicationLockActivity.currentType = -1;
        leaveAllowed = true;
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Consumes only ACTION_DOWN. Other touch events return false.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    private void goHomeIfScreenOff() {
        final PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        if (!pm.isScreenOn()) {
            reportOldPopupType();
            goHome2();
        }
    }
}
