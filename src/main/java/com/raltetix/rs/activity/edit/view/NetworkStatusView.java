/*
 * Shows a one-line network status banner as a full-width overlay window across the top of the
 * screen that touches pass through. showMessage posts a ShowStatusRunnable to the main looper,
 * which adds the window on first use through createView and sets the text. autoHide schedules a
 * HideStatusRunnable that removes the window. A non-null layout marks the window as added:
 * createView and removeView check it, and each remover sets it back to null.
 */
package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.util.RemoteLog;

public final class NetworkStatusView {
    Context context;
    LinearLayout layout;
    WindowManager.LayoutParams layoutParams;
    TextView statusText;
    WindowManager windowManager;
    Handler hideHandler;

    public NetworkStatusView(Context context) {
        super();
        RemoteLog.debug("TA", "NetworkStatusView");
        this.context = context;
        // A single hiding handler, so autoHide can cancel its own pending removal.
        hideHandler = new Handler(context.getMainLooper());
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes from the dp_48 dimension, converted to pixels for the current density.
        params.height = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        // The type is the overlay type the platform allows (TYPE_TOAST, 2005, is refused from
        // Android 8.0 on).
        params.type = ScreenPanel.overlayType();
        params.gravity = Gravity.TOP;
        // FLAG_NOT_TOUCHABLE lets touches reach whatever lies beneath the banner.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        params.format = PixelFormat.TRANSLUCENT;
        return params;
    }

    void createView() {
        if(layout == null) {
            windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.windowmanager_network_status, null);
            statusText = (TextView)layout.findViewById(R.id.windowmanager_network_status_tv);
            layoutParams = createLayoutParams();
            windowManager.addView(layout, layoutParams);
        }
    }

    /**
     * Removes the window at once on the caller's thread; a pending autoHide removal then finds
     * layout null and does nothing.
     */
    public final void removeView() {
        if(layout != null) {
            windowManager.removeView(layout);
            layout = null;
        }
    }
    /**
     * Posted to the main looper so callers can use it from any thread. messageId is a string
     * resource id.
     */
    public final void showMessage(int messageId) {
        new Handler(context.getMainLooper()).post(new ShowStatusRunnable(this, messageId));
    }
    public final void autoHide() {
        // Each call schedules removal 2 s later and cancels the removal still pending from an
        // earlier call.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new HideStatusRunnable(this), 2000);
    }
}
