/*
 * Base for fragment activities. onCreate derives a log tag, initialises AppUtil, lets the subclass
 * set its layout and data, sets up the title bar and then calls the checkUpdate hook. Progress
 * visibility goes through a ProgressHandler bound to the thread that creates the activity. Dialogs
 * are posted with runOnUiThread through small task classes, each carrying a request code, and
 * onSelect, the ItemSelectListener callback, finishes the activity for CLOSE_REQUEST_CODE. Back
 * and the title's left button both start an external app's main activity and finish this one.
 * Helpers also build button backgrounds, pick the home launcher and hide the keyboard.
 */
package com.raltetix.rs.activity.edit.base;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.dialog.AlertDialogBuilder;
import com.raltetix.rs.dialog.ItemSelectListener;
import com.raltetix.rs.dialog.ListDialogBuilder;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ResourceAsColor")
public abstract class BaseFragmentActivity extends FragmentActivity implements
        View.OnClickListener, ItemSelectListener {

    /**
     * Request code of the system error dialogs; onSelect turns it into finish().
     */
    protected final int CLOSE_REQUEST_CODE = 9999;

    protected final int UNUSED_REQUEST_CODE = 9998;

    /**
     * Filled in by onCreate when blank and used as the tag for Log and RemoteLog calls.
     */
    public String logTag = "";

    /**
     * Starts true and is rewritten by ProgressHandler; ProgressPollRunnable keeps animating only
     * while it is true.
     */
    boolean progressVisible = true;

    /**
     * Package-private so ProgressPollRunnable can advance it from its own thread.
     */
    ProgressBar circleProgressBar;

    private ProgressBar horizontalProgressBar;

    /**
     * Null until the first progress message, when ProgressHandler calls initProgressViews.
     */
    protected LinearLayout progressLayout;

    protected abstract void setContentLayout();

    protected abstract void initData();

    /**
     * ProgressHandler uses Handler's default constructor, which binds it to the looper of the
     * thread creating this activity, so every view change happens there whoever calls
     * setProgressVisible.
     */
    private Handler progressHandler = new ProgressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A null or whitespace-only tag is replaced by the class name, with _Help appended in help
        // mode; for example, a.b.EditActivity becomes a.b.EditActivity_Help.
        if (logTag == null
                || (logTag != null && logTag.trim().equals("") ? true : false)) {
            String className = getClass().getName();

            if (AppConfig.isHelpMode) {
                logTag = className + "_Help";
            } else {
                logTag = className;
            }
        }
        // setContentLayout must run before setTitleBar, which looks up title views in that layout;
        // checkUpdate comes last, after initData.
        super.onCreate(savedInstanceState);
        AppUtil.initialize();
        setContentLayout();

        setTitleBar(0);
        initData();
        checkUpdate();
    }

    private void resetTitle() {
        setTitleBar(0);
    }

    /**
     * A titleResId of 0 or less keeps the current title text. A missing title view throws
     * NullPointerException, which is swallowed and skips the remaining steps, including the
     * background.
     */
    @SuppressLint("NewApi")
    protected void setTitleBar(int titleResId) {
        if (titleResId > 0)
            ((TextView) findViewById(R.id.tvTitle)).setText(titleResId);

        try {
            ((Button) findViewById(R.id.title_left_btn)).setVisibility(View.VISIBLE);
            findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);
            findViewById(R.id.title_left).setOnClickListener(this);
            if (null != findViewById(R.id.title_left)) {
                // setBackground exists from API 16; the older path uses setBackgroundDrawable with
                // the same drawable, built from the two action bar colours.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    findViewById(R.id.title_left).setBackground(createRippleOrStateDrawable(getResources()
                                    .getColor(R.color.action_bar_background),
                            getResources().getColor(
                                    R.color.action_bar_background2)));
                } else {
                    findViewById(R.id.title_left).setBackgroundDrawable(createRippleOrStateDrawable(getResources()
                                    .getColor(R.color.action_bar_background),
                            getResources().getColor(
                                    R.color.action_bar_background2)));
                }
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Repeats the steps of setTitleBar without touching the title text.
     */
    @SuppressLint("NewApi")
    private void setupTitleBar() {
        try {
            ((Button) findViewById(R.id.title_left_btn)).setVisibility(View.VISIBLE);
            findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);
            findViewById(R.id.title_left).setOnClickListener(this);
            if (null != findViewById(R.id.title_left)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    findViewById(R.id.title_left).setBackground(createRippleOrStateDrawable(getResources()
                                    .getColor(R.color.action_bar_background),
                            getResources().getColor(
                                    R.color.action_bar_background2)));
                } else {
                    findViewById(R.id.title_left).setBackgroundDrawable(createRippleOrStateDrawable(getResources()
                                    .getColor(R.color.action_bar_background),
                            getResources().getColor(
                                    R.color.action_bar_background2)));
                }
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Only the title_left id is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                openMeizuApp();
                break;
        }
    }

    /**
     * super.onBackPressed is not called; the activity ends through the finish call in
     * openMeizuApp.
     */
    @Override
    public void onBackPressed() {
        openMeizuApp();
    }

    /**
     * Starts the external app's main activity with FLAG_ACTIVITY_CLEAR_TOP. Any exception, such as
     * the component not being found, is sent to RemoteLog, and the activity finishes in both
     * cases.
     */
    private void openMeizuApp() {
        try {
            Intent meizuIntent = new Intent();
            meizuIntent.setComponent(new ComponentName("com.meizu.app.msupport", "com.meizu.app.msupport.MainActivity"));
            meizuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(meizuIntent);
            finish();
        }catch (Exception e){
            RemoteLog.error(logTag, "meizu app not installed");
            finish();
        }
    }

    /**
     * Empty hook called at the end of onCreate; AbstractUpdateBaseFragmentActivity overrides it to
     * start the update check.
     */
    protected void checkUpdate() {

    }

    public final void showNetworkError() {
        String msg = getString(R.string.err_failnetwork);
        showSystemError(msg);
    }

    /**
     * Hides progress and shows a one-button dialog with CLOSE_REQUEST_CODE, the code onSelect
     * turns into finish().
     */
    protected final void showSystemError(String message) {
        setProgressVisible(false);
        showSimpleDialogImpl(getString(R.string.system_error), message,
                getString(R.string.common_confirm), CLOSE_REQUEST_CODE);
    }

    private void showErrorMessage(String message) {
        setProgressVisible(false);
        showSimpleDialogImpl(getString(R.string.system_error), message,
                getString(R.string.common_confirm), CLOSE_REQUEST_CODE);
    }

    /**
     * Only CLOSE_REQUEST_CODE is acted on here; AbstractUpdateBaseFragmentActivity calls this
     * first and then handles its own codes.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onSelect(int requestCode, int which) {
        switch (requestCode) {
            case CLOSE_REQUEST_CODE:
                finish();
                break;
        }
    }

    /**
     * Returns a pill-shaped ripple in the ripple colour on API 21 and up, or a colour selector on
     * older versions.
     */
    private static Drawable createRippleOrStateDrawable(int solidColor, int rippleColor) {
        //롤리팝 기기에서는 버튼에 대해서 ripple 효과를 보여준다. 롤리팝 이하 기기에서는 selector형태로 작업한다.
        Drawable result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 버전 21 이상에서만 RippleDrawable를 사용할 수 있습니다.
            ColorStateList colorStateList = ColorStateList.valueOf(rippleColor);
            // RoundRectShape reads only the first eight values, so every corner gets a radius of
            // 300 px and the other entries are ignored.
            float[] outerRadii = new float[1024];
            Arrays.fill(outerRadii, 300);
            RoundRectShape r = new RoundRectShape(outerRadii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(r);
            shapeDrawable.getPaint().setColor(solidColor);
            // The shape is both the content drawable, which gives the solid fill, and the ripple
            // mask.
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, shapeDrawable, shapeDrawable);
            result = rippleDrawable;
        } else {
            // 버전 21 이전에서는 StateListDrawable를 사용합니다.
            StateListDrawable stateListDrawable = new StateListDrawable();
            // StateListDrawable uses the first state set that matches, so pressed shows the ripple
            // colour. The empty set, added last, is the fallback for all other states.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rippleColor));
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(solidColor));
            stateListDrawable.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(solidColor));
            stateListDrawable.addState(new int[]{}, new ColorDrawable(solidColor));

            result = stateListDrawable;

        }

        return result;
    }
    /**
     * Same rounded shape as the ripple content above, filled with a single colour.
     */
    private static Drawable createShapeDrawable(int color) {
        float[] outerRadii = new float[1024];
        Arrays.fill(outerRadii, 300);
        RoundRectShape r = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Every state, including the empty fallback, maps to the same colour, so the background does
     * not change on press.
     */
    private static StateListDrawable createStateDrawable(int color) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},  new ColorDrawable(color));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused},  new ColorDrawable(color));
        stateListDrawable.addState(new int[]{android.R.attr.state_activated},  new ColorDrawable(color));
        stateListDrawable.addState(new int[]{},  new ColorDrawable(color));
        return stateListDrawable;
    }




    /**
     * Sends what 0 to show and what 1 to hide. ProgressHandler does the view work on its own
     * looper, so callers need not be on the UI thread.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible)
            progressHandler.sendEmptyMessage(0);
        else
            progressHandler.sendEmptyMessage(1);
    }

    /**
     * On API 19 and below the horizontal bar is hidden and the circle bar shown, which
     * ProgressPollRunnable then animates.
     */
    final void initProgressViews() {
        progressLayout = (LinearLayout) findViewById(R.id.progcircle_layout);
        horizontalProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        circleProgressBar = (ProgressBar) findViewById(R.id.circle_progress_bar);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            horizontalProgressBar.setVisibility(View.GONE);
            circleProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False while progressLayout is still null, that is, before the first progress message.
     */
    private boolean isProgressShowing() {
        return (progressLayout != null && progressLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Static forms that forward to the instance builders below.
     */
    static AlertDialogBuilder createDialog(BaseFragmentActivity activity, int layoutId, String title,
                                           String message) {
        return activity.createDialog(layoutId, title, message);
    }

    static ListDialogBuilder createListDialog(BaseFragmentActivity activity, String title,
                                              ArrayList<String> items) {
        return activity.createListDialog(title, items);
    }

    /**
     * Registers this activity, an ItemSelectListener, as the builder's listener and hands the
     * request code to the builder; the caller decides when to show it.
     */
    AlertDialogBuilder createDialog(int requestCode, String title,
                                    String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this, requestCode);
        builder.setListener(this);
        builder.setTitle(title);
        builder.setMessage(message);
        return builder;
    }

    private void showTwoButtonDialog(final int requestCode, final int title, final int message,
                                     final DialogInterface.OnClickListener okListener, final int cancel, final DialogInterface.OnClickListener cancelListener) {

        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise; each dialog helper here relies on this to build views from any thread.
        runOnUiThread(new TwoButtonDialogTask(this, requestCode, title,
                message, okListener, cancel, cancelListener));
    }

    private void showCustomDialogByRes(int title, int message, int ok,
                                       int requestCode, int cancel, int color) {
        showCustomDialog(R.layout.custom_dialog, getString(title),
                getString(message), getString(ok), requestCode,
                getString(cancel), color);
    }

    /**
     * Builds a two-button dialog from the layout resId; color is passed unchanged to
     * TextTwoButtonDialogTask.
     */
    public final void showCustomDialog(final int resId, final String title,
                                       final String message, final String ok, final int requestCode,
                                       final String cancel, final int color) {
        runOnUiThread(new TextTwoButtonDialogTask(this, resId, title, message,
                ok, requestCode, cancel, color));
    }

    private void showCustomDialogImpl(String title, String message, String ok,
                                      int requestCode, String cancel, int color) {
        showCustomDialog(R.layout.custom_dialog, title, message, ok,
                requestCode, cancel, color);
    }

    private void showCustomDialogByResAlt(int title, int message, int ok,
                                          int requestCode, int cancel, int color) {
        showCustomDialog(R.layout.custom_dialog, getString(title),
                getString(message), getString(ok), requestCode,
                getString(cancel), color);
    }

    /**
     * Resolves the three string resources, then shows a one-button dialog with the given request
     * code.
     */
    private void showSimpleDialogByRes(final int title, final int message,
                                       final int ok, final int requestCode) {

        showSimpleDialog(getString(title), getString(message), getString(ok),
                requestCode);
    }

    private void showSimpleDialog(String title, String message, String ok,
                                  int requestCode) {
        runOnUiThread(new SingleButtonDialogTask(this,
                title, message, ok, requestCode));
    }

    /**
     * Protected entry point to the private showSimpleDialog, used by
     * AbstractUpdateBaseFragmentActivity for the data notice and for errors.
     */
    protected final void showSimpleDialogImpl(String title, String message,
                                              String ok, int requestCode) {
        showSimpleDialog(title, message, ok, requestCode);
    }

    /**
     * The literal 1003 matches REQUEST_INSTALL in AbstractUpdateBaseFragmentActivity, whose
     * onSelect calls UpdateFacade.attach for that code; the button text is update_install.
     */
    protected final void showUpdateDialog(int message) {
        showSimpleDialog(getString(R.string.update_title),
                getString(message), getString(R.string.update_install),
                1003);
    }

    /**
     * Returns the builder with items and title set, without showing it.
     */
    ListDialogBuilder createListDialog(String title,
                                       ArrayList<String> items) {
        ListDialogBuilder builder = new ListDialogBuilder(this);
        builder.setItems(items);
        builder.setTitle(title);
        return builder;
    }

    private void showListDialog(final String title, final ArrayList<String> items,
                                final int color, final String cancel, final int requestCode, final String tag) {

        runOnUiThread(new ListDialogTask(this, title, items, cancel, requestCode,
                tag, color));
    }

    /**
     * Picks the home launcher: the only one if exactly one matches, otherwise the one whose
     * package equals the default resolution, falling back to the first. For example, with
     * launchers A and B and B as default, B is started.
     */
    private void goToHome() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);

        final PackageManager pm = getPackageManager();
        List<ResolveInfo> infoList = pm.queryIntentActivities(i,
                PackageManager.MATCH_DEFAULT_ONLY);
        RemoteLog.info(logTag, "ResolveInfo List : " + infoList);

        ResolveInfo info = null;
        if (infoList.size() == 1) {
            info = infoList.get(0);
        } else {
            ResolveInfo defaultLauncher = pm.resolveActivity(i,
                    PackageManager.MATCH_DEFAULT_ONLY);
            int size = infoList.size();
            for (int index = 0; index < size; index++) {
                if (infoList
                        .get(index).activityInfo.packageName
                        .equals(defaultLauncher.activityInfo.packageName)) {
                    info = infoList.get(index);
                    break;
                }
            }
            if (info == null)
                info = infoList.get(0);
        }
        RemoteLog.info(logTag,
                "Home Launcher : " + info.activityInfo.packageName);

        String packageName = info.activityInfo.applicationInfo.packageName;
        String className = info.activityInfo.name;
        Intent mainIntent = new Intent();
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.setClassName(packageName, className);
        // Starts the launcher in a new task kept out of recents, and overridePendingTransition(0,
        // 0) drops the switch animation.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_FORWARD_RESULT
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(mainIntent);
        overridePendingTransition(0, 0);
    }

    /**
     * Same launcher choice as goToHome, returned instead of started.
     */
    private ResolveInfo getHomeLauncherInfo() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);

        final PackageManager pm = getPackageManager();
        List<ResolveInfo> infoList = pm.queryIntentActivities(i,
                PackageManager.MATCH_DEFAULT_ONLY);
        RemoteLog.info(logTag, "ResolveInfo List : " + infoList);

        ResolveInfo info = null;
        if (infoList.size() == 1) {
            info = infoList.get(0);
        } else {
            ResolveInfo defaultLauncher = pm.resolveActivity(i,
                    PackageManager.MATCH_DEFAULT_ONLY);
            int size = infoList.size();
            for (int index = 0; index < size; index++) {
                if (infoList
                        .get(index).activityInfo.packageName
                        .equals(defaultLauncher.activityInfo.packageName)) {
                    info = infoList.get(index);
                    break;
                }
            }
            if (info == null)
                info = infoList.get(0);
        }
        return info;
    }

    /**
     * Explicit home intent for one launcher class, without the flags goToHome adds.
     */
    private static Intent createHomeIntent(final String packageName,
                                           final String className) {
        Intent mainIntent = new Intent();
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.setClassName(packageName, className);
        return mainIntent;
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Service.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has the focus, and then no keyboard is open.
        if (getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses the given field's window token, so it works whichever view has focus.
     */
    private void hideKeyboardFrom(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Service.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same tag rule as onCreate: the class name, plus _Help in help mode.
     */
    private void setLogTag(String className) {
        if (AppConfig.isHelpMode) {
            logTag = className + "_Help";
        } else {
            logTag = className;
        }
    }
}
