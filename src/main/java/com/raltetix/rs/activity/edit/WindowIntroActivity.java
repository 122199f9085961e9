/*
 * Lets the user pick one entry from the BookingSchedule array in windowList and then opens
 * WindowRequestActivity, with menu entries that lead to AboutActivity and AutoConnActivity.
 * onCreate clears selections that earlier screens left in their static fields, builds the views
 * with the start button disabled, and shows a data-charge notice when on mobile data. onResume
 * either shows a network error dialog or posts MSG_CHECK_NETWORK to webRequestHandler. Dialog
 * button results come back through eventDelivery, keyed by the EVENT_ constants, to store the
 * chosen index, retry, exit or switch screens. windowList and selectedWindowIndex decide whether
 * the start button is enabled and which name it shows, and both are applied again after a rotation
 * reloads the layout.
 */
package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.confirm.AppConfig;
import com.raltetix.rs.dialog.ExtraDialogBuilder;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.media.BookingSchedule;
import com.raltetix.rs.update.UpdateFacade;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

import java.util.ArrayList;

/**
 * Screen for choosing a window before a support request. Clicks and dialog results are routed
 * through onClick and eventDelivery, and network work is posted to the handler fields.
 */
public class WindowIntroActivity extends ASPAbstractActivity implements View.OnClickListener {
    /**
     * Event numbers handed to the dialog helpers and received again as eventNumber in
     * eventDelivery; each value must be distinct so that the switch there picks exactly one case.
     */
    public static final int EVENT_FINISH_APP = 1001;
    public static final int EVENT_RETRY = 1002;
    public static final int EVENT_NOT_USED = 1004;
    public static final int EVENT_SELECT_WINDOW = 1008;
    public static final int EVENT_UPDATE = 1012;
    public static final int EVENT_REFRESH = 1013;
    public static final int EVENT_START_AUTO_CONN = 1014;
    public static final String EXTRA_STAY_OPTION = "stay_option";
    private static final String TAG = "WindowIntroActivity";
    /**
     * Static, so it is shared by every instance: the back press sets it true and each onResume
     * clears it.
     */
    public static boolean exitRequested = false;
    public static boolean isActivityAlive;
    static final int MSG_CHECK_NETWORK = 10;
    /**
     * Index into windowList of the chosen window, where -1 means none is chosen. Because it is
     * static, onCreate resets it so that a choice from an earlier instance does not carry over.
     */
    public static int selectedWindowIndex = -1;
    /**
     * Only finish() touches it in this class, setting it back to 10.
     */
    int retryLimit = 10;
    /** The request state the web handlers are in: msg.what of the last request. */
    int mState;
    private Button startButton = null;
    private TextView selectedWindowText = null;
    private ViewGroup windowLayout = null;
    /**
     * Starts as null; onConfigurationChanged, onClick, startSupportIfWindowSelected and
     * eventDelivery check for null or empty before they index into it.
     */
    BookingSchedule[] windowList = null;

    Handler errorHandler = null;
    boolean stayOption = false;
    GatewayConnectObserver gatewayObserver = null;
    /**
     * Each handler is built with this activity, so it is bound to this instance.
     */
    Handler finishHandler = new FinishHandler(this);
    public Handler updateInfoHandler = new UpdateInfoHandler(this);

    Handler webRequestHandler = new WebRequestHandler2(this);
    public Handler webResponseHandler = new WebResponseHandler2(this);
    public Handler hideProgressHandler = new HideProgressHandler(this);

    @Override
    public void onCreate(Bundle icicle) {
        setContentView(R.layout.window_intro);

        super.onCreate(icicle);

        // The static fields below belong to the request, photo and video screens; they are reset
        // so that a new request starts with no mode, content or media.
        selectedWindowIndex = -1;

        // 사용되었던 변수들 초기화
        WindowRequestActivity.mMode = 0;
        WindowRequestActivity.savedContent = null;
        MultiPhotoSelectActivity.selectedImages = new ArrayList<String>();
        VideoSelectActivity.selectedVideos = new ArrayList<String>();

        initViews(); // 버튼들 설정.

        // 모바일 데이터일때 요금 발생 안내
        if (AppUtil.isMobileNetworkConnected()) {
            ExtraDialogBuilder builder = new ExtraDialogBuilder(this);
            builder.setMessage(getString(R.string.data_charge_notice));
            builder.setPositiveButton(getString(R.string.common_confirm));
            builder.hideTitle();
            builder.create().show();
        }

        Intent intent = getIntent();
        // If the extra is missing, stayOption defaults to false.
        stayOption = intent.getBooleanExtra(EXTRA_STAY_OPTION, false);

        // While progressLayout is visible, onClick ignores every click.
        setProgressVisible(true);

        // These are created last; errorHandler receives the messages from checkNetworkReady and
        // sendErrorMessage until finish() sets it to null.
        gatewayObserver = new GatewayConnectObserver(this);
        errorHandler = new ErrorHandler(this);
    }// --------- onCreate --------- //

    /**
     * Hooks up the menu, the window picker and the start button. It must run again after each
     * setContentView, because the new layout has new views with no listeners.
     */
    private void initViews() {
        ((ImageView) findViewById(R.id.title_right_btn)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_right_btn)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.title_right_btn)).setContentDescription(getText(R.string.desc_menu));

        ((LinearLayout) findViewById(R.id.menu_first)).setOnClickListener(this);

        ((LinearLayout) findViewById(R.id.menu_second)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.menu_second)).setOnClickListener(this);

        (findViewById(R.id.menu_second_image)).setBackgroundResource(R.drawable.menu_balloonicon_about);
        (findViewById(R.id.menu_first_image)).setBackgroundResource(R.drawable.menu_balloonicon_code);

        ((TextView) findViewById(R.id.menu_second_text)).setText(R.string.about_new_title);
        ((TextView) findViewById(R.id.menu_first_text)).setText(R.string.auto_conn_change);

        startButton = (Button) findViewById(R.id.start_support);
        selectedWindowText = (TextView) findViewById(R.id.select_window);
        windowLayout = (ViewGroup) findViewById(R.id.layout_windowItem);

        findViewById(R.id.touch_view).setOnClickListener(this);
        windowLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
        // The button stays disabled until EVENT_SELECT_WINDOW or the restore after a rotation
        // enables it.
        startButton.setEnabled(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both orientations reload the same layout; any other orientation value keeps the current
        // views.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                setContentView(R.layout.window_intro);
                initViews();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setContentView(R.layout.window_intro);
                initViews();
                break;
        }
        // Restores the choice onto the fresh views. For example, with 3 windows and index 1, the
        // text becomes windowList[1].windowName in color c01 and start is enabled.
        if (windowList != null && windowList.length > 0 && selectedWindowIndex >= 0) {
            startButton.setEnabled(true);
            selectedWindowText.setText(windowList[selectedWindowIndex].windowName);
            selectedWindowText.setTextColor(getResources().getColor(R.color.c01));
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        exitRequested = false;

        // With no network, the dialog's button delivers EVENT_FINISH_APP, which closes every
        // pending activity.
        if (!AppUtil.isNetworkAvailable()) {
            showDialogWithButton(getString(R.string.network_error), getString(R.string.err_failnetwork),
                    getString(R.string.common_confirm), EVENT_FINISH_APP);
        } else {
            // 네트워크 연결이 되어있는 경우에만 네트워크로 데이터 주고 받기
            requestNetworkCheck();
        }
    }

    private void showChargeNotice() {
        // 모바일 데이터일때 요금 발생 안내
        if (AppUtil.isMobileNetworkConnected()) {
            ExtraDialogBuilder builder = new ExtraDialogBuilder(this);
            builder.setMessage(getString(R.string.data_charge_notice));
            builder.setPositiveButton(getString(R.string.common_confirm));
            builder.hideTitle();
            builder.create().show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch below is skipped while the progress overlay is shown.
        if (!progressLayout.isShown()) {
            if (v.getId() == R.id.touch_view) {
                toggleMenu();
            }

            if (v.getId() == R.id.title_right_btn || findViewById(R.id.menu_layout).isShown()) {
                // 다른곳 터치시 메뉴 없엔다.
                toggleMenu();
            }

            if (v.getId() == R.id.start_support) {
                startSupportIfWindowSelected();
            }

            if (v.getId() == R.id.layout_windowItem) {
                // The picker does nothing until a window list exists.
                if (windowList == null) return;

                ArrayList<String> items = new ArrayList<String>();
                for (int i = 0; i < windowList.length; i++) {
                    items.add(windowList[i].windowName);
                }

                // The current index is preselected; eventDelivery reads eventSubNo of
                // EVENT_SELECT_WINDOW as the new index.
                showListDialog(getString(R.string.txt_window_select), items, selectedWindowIndex, getString(R.string.common_yes), EVENT_SELECT_WINDOW, getString(R.string.common_no));
            }

            if (v.getId() == R.id.menu_second) {
                // Both menu targets set AutoConnActivity.isSessionActive before starting. About
                // leaves this screen on the stack, while the auto-connect change finishes it.
                AutoConnActivity.isSessionActive = true;
                Intent aboutIntent = new Intent(WindowIntroActivity.this, AboutActivity.class);
                startActivity(aboutIntent);
            }

            // 자동접속 연계서비스 변경 접속.
            if (v.getId() == R.id.menu_first) {
                AutoConnActivity.isSessionActive = true;
                Intent autoConnIntent = new Intent(WindowIntroActivity.this, AutoConnActivity.class);
                startActivity(autoConnIntent);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Resets the retry count and drops the observer and error handler before the activity
        // ends.
        retryLimit = 10;

        gatewayObserver = null;
        errorHandler = null;

        super.finish();
    }

    /**
     * Finishes each activity listed in AppConfig.pendingItems, logging the class name of each, and
     * then this one. The back press and EVENT_FINISH_APP both use it.
     */
    private void finishAllActivities() {
        // 어플을 강제 종료한다.
        for (int i = 0; i < AppConfig.pendingItems.size(); i++) {
            RemoteLog.info("WindowIntroActivity", "finish : " + AppConfig.pendingItems.get(i).getLocalClassName());
            AppConfig.pendingItems.get(i).finish();
        }

        this.finish();

        this.finish();
    }

    /**
     * Runs the same loop over AppConfig.pendingItems and then finishes this activity.
     */
    private void finishActivitiesOnly() {
        // 어플을 강제 종료한다.
        for (int i = 0; i < AppConfig.pendingItems.size(); i++) {
            RemoteLog.info("WindowIntroActivity", "finish : " + AppConfig.pendingItems.get(i).getLocalClassName());
            AppConfig.pendingItems.get(i).finish();
        }

        this.finish();
    }

    @Override
    public void onBackPressed() {
        Log.i("AutoConnActivity", "onBackPressed");
        // The flag is set before anything is finished, so it is already true while the activities
        // close.
        exitRequested = true;

        finishAllActivities();
    }

    /**
     * 네트워크 연결 상태를 체크하여 그 결과를 반환합니다. 만일 네트워크 연결이 되어있지 않을경우 Error Handler 에 메세지를 전달합니다.
     *
     * <br>
     */
    private boolean checkNetworkReady() {
        // Returns true unless AppUtil reports no network. On failure, the message for code 20003
        // is sent to errorHandler as msg.obj with what left at 0.
        boolean isNetworkAccessible = true;

        // 네트워크 체크에 실패.
        if (!AppUtil.isNetworkAvailable()) {
            String errMsg = ConnectionException.getErrorMessage(20003);
            Message msg = Message.obtain();
            msg.obj = errMsg;
            errorHandler.sendMessage(msg);

            isNetworkAccessible = false;
        }

        return isNetworkAccessible;
    }

    private void requestNetworkCheck() {
        // The handler's state is chosen by msg.what, and here that is MSG_CHECK_NETWORK.
        webRequestHandler.sendEmptyMessage(MSG_CHECK_NETWORK);
    }

    /**
     * Returns false when AppConfig.updateFlag is off. Otherwise it returns true if the intent has
     * no extras, or else the boolean extra "Update", which reads as false when that key is absent.
     */
    private boolean hasUpdateRequest() {
        boolean hasUpdated = false;
        // 업데이트 알림이 필요한 경우
        if (AppConfig.updateFlag) {
            Bundle extras = getIntent().getExtras();

            if (extras == null) {
                hasUpdated = true;
            } else {
                hasUpdated = extras.getBoolean("Update");
            }
        }

        return hasUpdated;
    }

    /**
     * 오류 메시지를 전달합니다.
     *
     * <br>
     */
    private void sendErrorMessage(String msg) {
        // A pooled Message whose what is 0 and whose obj is the text.
        Message sendMsg = Message.obtain();
        sendMsg.obj = msg;

        errorHandler.sendMessage(sendMsg);
    }

    /**
     * 선택된 창이 있는 경우 지원 요청 화면으로 전환합니다. 선택된 창이 없거나 창 목록이 비어있는 경우 오류 메시지 팝업을 생성합니다.
     *
     * <br>
     */
    final void startSupportIfWindowSelected() {
        // An empty or null list and a missing choice both show the same dialog with event 1000. If
        // that event is delivered back, 1000 matches no case and is only logged.
        if (windowList != null && windowList.length > 0) {
            // 화면 선택되지 않음
            if (selectedWindowIndex < 0) {
                showDialogWithButton(getString(R.string.request_check), getString(R.string.reject_no_input), getString(R.string.common_confirm), 1000);
            } else {
                goToWindowRequest();
            }
        } else {
            showDialogWithButton(getString(R.string.request_check), getString(R.string.reject_no_input), getString(R.string.common_confirm), 1000);
        }
    }

    private void goToWindowRequest() {
        Log.d(TAG, "start IntroActivity");

        Intent requestIntent = new Intent(WindowIntroActivity.this, WindowRequestActivity.class);
        // CLEAR_TOP removes any activities above an existing WindowRequestActivity in the task;
        // this screen then finishes itself.
        requestIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(requestIntent);
        finish();
    }

    /**
     * Builds the window names in list order, so dialog position i maps to windowList[i].
     */
    private void showWindowSelectDialog() {
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < windowList.length; i++) {
            items.add(windowList[i].windowName);
        }

        showListDialog(getString(R.string.txt_window_select), items, selectedWindowIndex, getString(R.string.common_yes), EVENT_SELECT_WINDOW, getString(R.string.common_no));
    }

    @Override
    public final void eventDelivery(int eventNumber, int eventSubNo) {
        super.eventDelivery(eventNumber, eventSubNo);
        // The superclass sees every event first, and then this class handles its own.
        switch (eventNumber) {
            case EVENT_FINISH_APP:
                finishAllActivities();
                break;
            case EVENT_RETRY:
                requestNetworkCheck();
                break;
            case EVENT_SELECT_WINDOW:
                startButton.setEnabled(true);

                // The index is stored even when windowList is empty, but the text is only updated
                // for a non-negative index into a non-empty list.
                selectedWindowIndex = eventSubNo;

                if (windowList != null && windowList.length > 0) {
                    if (selectedWindowIndex >= 0) {
                        selectedWindowText.setText(windowList[selectedWindowIndex].windowName);
                        selectedWindowText.setTextColor(getResources().getColor(R.color.c01));
                    }
                }
                break;
            case EVENT_UPDATE:
                // Starts the update flow and shows the progress overlay, which blocks clicks until
                // it is hidden.
                UpdateFacade.attach(WindowIntroActivity.this);
                setProgressVisible(true);
                break;
            case EVENT_REFRESH:
                // This sends the same message as requestNetworkCheck, so a refresh repeats the
                // network check.
                webRequestHandler.sendEmptyMessage(WindowIntroActivity.MSG_CHECK_NETWORK);
                break;
            case EVENT_START_AUTO_CONN:
                // Opens AutoConnActivity with no extra flags and then finishes this screen.
                startActivity(new Intent(this, AutoConnActivity.class));
                finish();
                break;
            default:
                // Unknown events, including 1000 from the start-button dialogs, are only logged.
                Log.e(TAG, " No Event Number : " + eventNumber);
                break;
        }
    }
}
