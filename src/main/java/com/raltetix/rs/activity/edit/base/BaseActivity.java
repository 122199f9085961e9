/*
 * Base for plain activities. onCreate runs a fixed order of subclass hooks, wires the title bar's
 * left area to close the activity and gives that area a two-colour background. Error messages go
 * through ErrorDialogRunnable on the UI thread. eventDelivery finishes the activity when the
 * request code is CLOSE_REQUEST_CODE.
 */
package com.raltetix.rs.activity.edit.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.ASPAbstractActivity;
import com.raltetix.rs.activity.meizu.R;

@SuppressLint("ResourceAsColor")
public abstract class BaseActivity extends ASPAbstractActivity implements
        View.OnClickListener {

    /**
     * Error dialogs built by ErrorDialogRunnable pass 9999, so confirming them finishes the
     * activity through eventDelivery.
     */
    protected final int CLOSE_REQUEST_CODE = 9999;

    protected final int UNUSED_REQUEST_CODE = 9998;

    // Lets the error dialog task hide the progress indicator.
    static void hideProgress(BaseActivity activity) {
        activity.setProgressVisible(false);
    }

    protected abstract void applyOrientation();

    protected abstract void initData();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hooks run in this order: applyOrientation, initTitleBar(0), initData, initListeners. The
        // title background is set last, and only when the layout has a title_left view.
        super.onCreate(savedInstanceState);
        applyOrientation();
        initTitleBar(0);
        initData();
        initListeners();

        if (null != findViewById(R.id.title_left)) {
            // setBackground exists only from API 16; older versions use the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                findViewById(R.id.title_left).setBackground(createButtonBackground(getResources().getColor(R.color.action_bar_background),
                        getResources().getColor(R.color.action_bar_background2)));
            } else {
                findViewById(R.id.title_left).setBackgroundDrawable(createButtonBackground(getResources().getColor(R.color.action_bar_background),
                        getResources().getColor(R.color.action_bar_background2)));
            }
        }

    }

    private void resetTitle() {
        initTitleBar(0);
    }

    /**
     * A titleResId of 0 or less leaves the title text as it is, so the call from onCreate only
     * sets up the left button.
     */
    protected void initTitleBar(int titleResId) {
        if (titleResId > 0)
            ((TextView) findViewById(R.id.tvTitle)).setText(titleResId);

        // findViewById returns null for a view absent from the layout. The caught
        // NullPointerException then skips the remaining title steps, and the rest of onCreate
        // still runs.
        try {
            ((Button) findViewById(R.id.title_left_btn)).setVisibility(View.VISIBLE);
            findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.title_left)).setOnClickListener(this);
        } catch (NullPointerException e) {
        }
    }

    private void setupTitleBar() {
        try {
            ((Button) findViewById(R.id.title_left_btn)).setVisibility(View.VISIBLE);
            findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.title_left)).setOnClickListener(this);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title_left area is handled; any other view using this listener is ignored.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void initListeners() {
    }

    /**
     * Each error helper wraps the message in an ErrorDialogRunnable run through runOnUiThread, so
     * they can be called from any thread; the resId form resolves the string first.
     */
    private void showSystemError(int resId) {
        String msg = getString(resId);
        runOnUiThread(new ErrorDialogRunnable(this, msg));
    }

    private void showSystemError(String message) {
        runOnUiThread(new ErrorDialogRunnable(this, message));
    }

    private void showErrorMessage(String message) {
        runOnUiThread(new ErrorDialogRunnable(this, message));
    }

    /**
     * Declared final, so subclasses cannot override it. The inherited handling runs first, then
     * CLOSE_REQUEST_CODE finishes the activity.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void eventDelivery(int requestCode, int which) {
        super.eventDelivery(requestCode, which);
        switch (requestCode) {
            case CLOSE_REQUEST_CODE:
                finish();
                break;
        }
    }


}
