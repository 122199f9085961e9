package com.raltetix.rs.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.util.RemoteLog;

/**
 * The helper's drawing ("paint") over the phone's screen: DrawingView paints the strokes in a
 * full-screen overlay that lets touches through, and ScreenDrawLoop keeps it in step every 500 ms
 * while running.
 */
public final class ScreenDrawer {

	/** ScreenDrawLoop keeps going while this is set. */
	volatile boolean running;

	/** The helper's strokes, in screen coordinates. */
	final Path strokes = new Path();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private WindowManager windowManager;
	private DrawingView view;
	/** The drawing is hidden while the screen is locked against remote control. */
	private boolean hidden;

	public ScreenDrawer() {
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6f);
	}

	/**
	 * Adds the drawing overlay and starts the refresh loop; call it on the main thread.
	 */
	public void start(Context context) {
		if (running) {
			return;
		}
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		view = new DrawingView(this, context);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				ScreenPanel.overlayType(),
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		try {
			windowManager.addView(view, params);
		} catch (Exception e) {
			RemoteLog.errorException("ScreenDraw", e);
			view = null;
			return;
		}
		running = true;
		new Thread(new ScreenDrawLoop(this)).start();
	}

	/**
	 * Ends the loop and removes the overlay; call it on the main thread.
	 */
	public void stop() {
		running = false;
		if (view != null) {
			try {
				windowManager.removeView(view);
			} catch (Exception e) {
				RemoteLog.errorException("ScreenDraw", e);
			}
			view = null;
		}
	}

	void draw(Canvas canvas) {
		canvas.drawPath(strokes, paint);
	}

	/**
	 * Shows or hides the overlay as the lock state asks, and paints it again; main thread only.
	 */
	void redraw() {
		if (view != null) {
			view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
			view.invalidate();
		}
	}

	/** Paints the drawing again on the main thread. */
	static void refreshScreen(ScreenDrawer drawer) {
		drawer.handler.post(new RefreshTask(drawer));
	}

	/** Brings the session banner's text up to date above the drawing. */
	static void updatePanel(ScreenDrawer drawer) {
		if (ScreenPanel.refreshHandler != null) {
			ScreenPanel.refreshHandler.sendEmptyMessage(0);
		}
	}

	/** Hides the drawing while the screen is locked against remote control, shows it otherwise. */
	static void checkVisibility(ScreenDrawer drawer) {
		boolean hide = AppConfig.screenLocked;
		if (hide != drawer.hidden) {
			drawer.hidden = hide;
			drawer.handler.post(new RedrawTask(drawer));
		}
	}
}
