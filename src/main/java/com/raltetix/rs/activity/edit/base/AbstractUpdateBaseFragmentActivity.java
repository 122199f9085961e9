/*
 * Adds an update check to the fragment activity base. At the end of onCreate, checkUpdate runs,
 * and on a mobile connection it first asks the user to confirm a data notice. It then starts
 * UpdateFacade with an UpdateCallback when the network is up and an update is requested. The
 * callback sets the shared forceUpdate flag and calls one of the show...Desc methods, which put up
 * the update dialog under request code 1003. onSelect handles the dialog request codes: it resumes
 * the check for REQUEST_CONFIRM and attaches UpdateFacade for REQUEST_INSTALL. Subclasses get the
 * callback's code through onUpdateResult.
 */
package com.raltetix.rs.activity.edit.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.confirm.AppConfig;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.update.UpdateFacade;
import com.raltetix.rs.util.AppUtil;

public abstract class AbstractUpdateBaseFragmentActivity extends BaseFragmentActivity {

    /**
     * Request code of the mobile data notice; onSelect restarts the check with startUpdateCheck
     * when this code is delivered.
     */
    protected static final int REQUEST_CONFIRM = 1000;

    /**
     * Equals the literal 1003 that BaseFragmentActivity.showUpdateDialog passes, so onSelect
     * treats the update dialog's answer as an install request.
     */
    protected static final int REQUEST_INSTALL = 1003;

    public static final String AGREE_ACTIVITY = "agree_activity";

    /**
     * Set by UpdateCallback before it calls a show...Desc method. When it is true, all four
     * methods pick update_force_desc instead of their own text. UpdateCallback clears it on every
     * code, so it stays true only after code 5.
     */
    boolean forceUpdate;

    protected static final int REQUEST_RESERVED = 1004;

    /**
     * Called by UpdateCallback with every code it receives, after the callback has handled that
     * code.
     */
    protected abstract void onUpdateResult(int code);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so AppUtil.activity already holds this activity when the base
        // onCreate runs AppUtil.initialize and then checkUpdate.
        AppUtil.activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void checkUpdate() {
        super.checkUpdate();
        Log.i(logTag, "checkMobileNetwork");
        // On a mobile connection the user confirms a data charge notice first, and the check then
        // resumes through onSelect with REQUEST_CONFIRM.
        if (AppUtil.isMobileNetworkConnected())
            showSimpleDialogImpl(getString(R.string.common_notice),
                    getString(R.string.data_charge_notice),
                    getString(R.string.common_confirm), REQUEST_CONFIRM);
        else
            startUpdateCheck();
    }

    /**
     * Same branching as checkUpdate, without the base call or the log line.
     */
    private void checkMobileNetwork() {
        if (AppUtil.isMobileNetworkConnected())
            showSimpleDialogImpl(getString(R.string.common_notice),
                    getString(R.string.data_charge_notice),
                    getString(R.string.common_confirm), REQUEST_CONFIRM);
        else
            startUpdateCheck();
    }

    // Returns false only when the network is available and no update check is requested.
    protected boolean startUpdateCheck() {

        boolean needUpdate = true;

        // Without a network, checkNetwork has already shown a closing error dialog, and the method
        // still returns true.
        if (checkNetwork()) {
            if (isRemotecallUpdate()) {
                setProgressVisible(true);
                Log.i(logTag, "startUpdate");
                // Progress stays visible until UpdateCallback.onCode hides it.
                UpdateFacade.start(this, new UpdateCallback(
                                this));
            } else {
                needUpdate = false;
            }

        }
        return needUpdate;
    }

    private boolean checkNetwork() {
        boolean complete = false;
        if (!AppUtil.isNetworkAvailable()) {
            showSystemError(ConnectionException.getErrorMessage(20003));
            complete = false;
        } else {
            complete = true;

        }
        return complete;
    }

    /**
     * Reads updateCheckEnabled from the AppConfig of the confirm package, which is a different
     * class from the AppConfig that BaseFragmentActivity checks for help mode.
     */
    private boolean isRemotecallUpdate() {
        boolean effective = false;
        Log.i(logTag, "isRemotecallUpdate " + AppConfig.updateCheckEnabled);
        if (AppConfig.updateCheckEnabled) {
            Bundle intentBundle = getIntent().getExtras();
            // An intent without extras counts as a requested update; with extras only
            // "Update" set to true does.
            if (intentBundle != null && !intentBundle.getBoolean("Update")) {
                Log.i(logTag, "isRemotecallUpdate false");
            } else {
                Log.i(logTag, "isRemotecallUpdate true");
                effective = true;
            }
        }
        return effective;
    }


    /**
     * The base call runs first, so CLOSE_REQUEST_CODE still finishes the activity; codes not
     * listed here do nothing.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onSelect(int requestCode, int which) {
        super.onSelect(requestCode, which);
        switch (requestCode) {
            case REQUEST_INSTALL:
                setProgressVisible(true);
                UpdateFacade.attach(this);
                break;
            case REQUEST_CONFIRM:
                startUpdateCheck();
                break;

        }
    }

    /**
     * Asks the PackageManager for the package info with flags 0 and turns NameNotFoundException
     * into false.
     */
    boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each show...Desc method hides progress and shows the update dialog with its own message
     * unless forceUpdate is set. For example, with forceUpdate true all four show
     * update_force_desc.
     */
    void showUpdateDesc() {
        setProgressVisible(false);
        showUpdateDialog(forceUpdate ? R.string.update_force_desc
                : R.string.update_desc);
    }

    void showUiUpdateDesc() {
        setProgressVisible(false);
        showUpdateDialog(forceUpdate ? R.string.update_force_desc
                : R.string.update_ui_desc);
    }

    void showInstallEngineDesc() {
        setProgressVisible(false);
        showUpdateDialog(forceUpdate ? R.string.update_force_desc
                : R.string.update_install_engine_desc);
    }

    void showEngineDesc() {
        setProgressVisible(false);
        showUpdateDialog(forceUpdate ? R.string.update_force_desc
                : R.string.update_engine_desc);
    }
}
