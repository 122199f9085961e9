package com.raltetix.rs.device;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * The always-on-top panels of a running support session: the status banner at the top of the
 * screen (shared by all panels, its text refreshed every 100 ms while the session runs), the
 * pointer that shows where the helper clicked, and the panel window of a subclass (the floating
 * bubble), added once the panel is built.
 */
public class ScreenPanel {
	private static final String TAG = "TopmostText";

	/** The status banner, or null when it is not shown. */
	public static TextView textView;
	public static WindowManager windowManager;
	/** The banner is not refreshed any more. */
	public static boolean stopped = true;
	/** Sets the banner's text; TextRefreshThread asks it every 100 ms. */
	public static Handler refreshHandler;

	private static String title = "";
	/** Shown instead of the title while set. */
	private static String message;

	/** This panel's own window, or null when it has none. */
	View overlayView;
	WindowManager.LayoutParams layoutParams;
	/** The view setPanelVisible(true) shows again. */
	View handlerForward;

	protected View clickPointView;
	protected WindowManager.LayoutParams clickPointParams;
	protected int clickX;
	protected int clickY;

	protected Drawable cursorDrawable;
	protected Drawable deskButtonDrawable;
	protected Drawable firstButtonDrawable;
	protected Drawable secondButtonDrawable;
	protected Drawable thirdButtonDrawable;
	protected Drawable fourthButtonDrawable;

	private final Handler visibilityHandler;
	private final Handler textColorHandler;
	private final Handler removeViewHandler;
	private final Handler hideViewHandler;

	/**
	 * Must run on the main thread. The panel window is added after the constructor returns, so a
	 * subclass has built its views by then.
	 */
	public ScreenPanel() {
		Context context = AppUtil.context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		visibilityHandler = new VisibilityHandler(this);
		textColorHandler = new TextColorHandler(this);
		removeViewHandler = new RemoveViewHandler(this);
		hideViewHandler = new HideViewHandler(this);

		clickPointView = new ImageView(context);
		clickPointParams = createParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		windowManager.addView(clickPointView, clickPointParams);

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				overlayView = getPanelView();
				layoutParams = getPanelParams();
				handlerForward = overlayView;
				attachPanel();
			}
		});
	}

	/**
	 * An overlay window of the given width at the top left, never focused.
	 */
	private static WindowManager.LayoutParams createParams(int width, int flags) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(width,
				WindowManager.LayoutParams.WRAP_CONTENT, overlayType(),
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | flags, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		return params;
	}

	/**
	 * The window type for overlays: from Android 8.0 on only TYPE_APPLICATION_OVERLAY is allowed.
	 */
	public static int overlayType() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
	}

	public static void setTitle(String text) {
		title = text;
	}

	/**
	 * Shows a message in the banner in place of the title, such as the screen lock notice.
	 */
	public static void showMessage(String text) {
		message = text;
	}

	/**
	 * Makes the banner ready for a new session: the title shows again.
	 */
	public static void prepare() {
		message = null;
		stopped = false;
		if (refreshHandler == null) {
			refreshHandler = new TextUpdateHandler();
		}
	}

	static CharSequence getDisplayText() {
		return message != null ? message : title;
	}

	static int getTextColor() {
		return Color.WHITE;
	}

	/**
	 * Lays the panel's window out again after it was shown.
	 */
	static void updateState(ScreenPanel panel) {
		if (panel.overlayView != null) {
			windowManager.updateViewLayout(panel.overlayView, panel.layoutParams);
		}
	}

	/**
	 * Shows the banner and starts refreshing it until the panel is closed.
	 */
	public void start() {
		stopped = false;
		if (textView == null) {
			textView = new TextView(AppUtil.context);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundColor(0x99000000);
			textView.setTextColor(getTextColor());
			textView.setText(getDisplayText());
			windowManager.addView(textView, createParams(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
		}
		new Thread(new TextRefreshThread(this), TAG).start();
		RemoteLog.info(TAG, "start");
	}

	/**
	 * While paused the banner's text is hidden; it shows again when the pause ends.
	 */
	public void setPaused(boolean paused) {
		textColorHandler.sendEmptyMessage(paused ? 0 : 1);
	}

	/**
	 * Stops the banner and removes the banner and this panel's window. Must run on the main
	 * thread.
	 */
	public void close() {
		stopped = true;
		removeViewHandler.sendEmptyMessage(0);
		if (clickPointView != null) {
			windowManager.removeView(clickPointView);
			clickPointView = null;
		}
	}

	public void setPanelVisible(boolean show) {
		if (show) {
			visibilityHandler.sendEmptyMessage(0);
		} else {
			hideViewHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Adds the panel's window unless it is shown already; false when there is no window manager.
	 */
	protected boolean attachPanel() {
		if (windowManager == null) {
			return false;
		}
		View view = getPanelView();
		if (view != null && !view.isShown()) {
			windowManager.addView(view, getPanelParams());
		}
		return true;
	}

	/**
	 * Shows the pointer where the helper clicked (clickX, clickY).
	 */
	protected void drawRemoteClick() {
		clickPointView.setBackground(cursorDrawable);
		clickPointParams.x = clickX;
		clickPointParams.y = clickY;
		windowManager.updateViewLayout(clickPointView, clickPointParams);
	}

	/**
	 * Takes the helper's click pointer off the screen.
	 */
	public void clearRemoteClick() {
		if (clickPointView != null) {
			clickPointView.setBackground(null);
		}
	}

	/**
	 * This panel's window; a subclass with a window of its own returns it.
	 */
	protected View getPanelView() {
		return overlayView;
	}

	protected WindowManager.LayoutParams getPanelParams() {
		return layoutParams;
	}
}
