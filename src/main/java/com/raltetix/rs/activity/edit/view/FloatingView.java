/*
 * Runs the floating overlay button and its slide-out menus as one window added through the
 * WindowManager. All views, window params, drag state and handlers sit in static fields shared
 * with the listener, handler and thread classes of this package. The constructor stores the
 * context and inflates the views through initViews. Touches go from FloatingTouchListener to
 * snapToEdge, which starts a SlideThread; its PositionHandler messages move the window, and its
 * last messages set the opacity and the arrows. Clicks go to FloatingClickListener, which ends in
 * toggleMenu.
 */
package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;

public final class FloatingView extends ScreenPanel {
	private static final String TAG = "FloatingView";

	/**
	 * A touch held at least this many milliseconds is consumed instead of becoming a click.
	 */
	static final int CLICK_TIME_MS = 200;
	/**
	 * Moving the window at least this many pixels, measured by distance, also blocks the click.
	 */
	static final int DRAG_THRESHOLD = 5;
	
	static Context appContext;
	static ViewGroup rootView;
	static WindowManager.LayoutParams layoutParams;
	
	private static LinearLayout floatingLayout;
	static LinearLayout leftLayout;
	static LinearLayout rightLayout;
	static ImageView mainButton;
	static ImageView animationView;
	static ImageView lockButton;
	static ImageView lockButton2;
	static ImageView leftArrow;
	static ImageView rightArrow;

	/**
	 * Window position and raw pointer position captured on ACTION_DOWN; a drag adds the pointer's
	 * offset to startX and startY.
	 */
	static int startX;
	static int startY;
	static float downRawX;
	static float downRawY;

	/**
	 * Side the overlay last snapped to; toggleMenu and ArrowVisibilityHandler use it to pick the
	 * menu and arrow to show.
	 */
	static boolean isDockedLeft;
	/**
	 * Set by updateScreenSize on each press; -1 until the first press.
	 */
	static int screenWidth = -1;
	static int screenHeight = -1;
	/**
	 * Taken once when the views are inflated; toggleMenu slides back to maxX when closing the left
	 * menu while docked right.
	 */
	private static int maxX = -1;
	private static int maxY = -1;
	
	static long touchDownTime = 0;

	/**
	 * Each Handler is bound to the looper of the thread that first loads this class; SlideThread
	 * sends to them from its own thread.
	 */
	private static Handler lockIconHandler = new LockIconHandler();
	static Handler animationHandler = new CircleAnimationHandler();
	static Handler arrowHandler = new ArrowVisibilityHandler();
	static Handler alphaHandler = new AlphaHandler();
	static Handler positionHandler = new PositionHandler();

	private static View.OnTouchListener touchListener = new FloatingTouchListener();
	private static View.OnClickListener clickListener = new FloatingClickListener();

	public FloatingView(Context context) {
		super();
		appContext = context;
		rootView = null;
		// The line above forces rootView to null, so each construction inflates a new view tree
		// and replaces the shared fields.
		FloatingView.getRootView();
		initDrawables();
	}

	private void initDrawables() {
		cursorDrawable = AppUtil.getAppResources().getDrawable(R.drawable.mouse_cursor_point);
		deskButtonDrawable = AppUtil.getAppResources().getDrawable(R.drawable.ic_desk_button);
		firstButtonDrawable = AppUtil.getAppResources().getDrawable(R.drawable.ic_desk_button);
		secondButtonDrawable = AppUtil.getAppResources().getDrawable(R.drawable.ic_desk_button);
		thirdButtonDrawable = AppUtil.getAppResources().getDrawable(R.drawable.ic_desk_button);
		fourthButtonDrawable = AppUtil.getAppResources().getDrawable(R.drawable.ic_desk_button);

	}

	/**
	 * The right and bottom bounds of the overlay: the screen size less the overlay's size.
	 */
	static void updateScreenSize() {
		if (rootView != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			screenWidth = metrics.widthPixels - rootView.getWidth();
			// Only the main button's height is subtracted, so the bottom bound is the screen
			// height less that button.
			screenHeight = metrics.heightPixels - mainButton.getHeight();
		}
	}
	
	private static void updateScreenMetrics() {
		if (rootView != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			maxX = metrics.widthPixels - rootView.getWidth();
			maxY = metrics.heightPixels - mainButton.getHeight();
		}
	}
	
	@Override
	protected final boolean attachPanel() {
		boolean result = false;

		if (windowManager != null) {
			// Adds the view only while it is not shown; the method returns false only when
			// windowManager is null.
			if (!getPanelView().isShown())
				windowManager.addView(getPanelView(), getPanelParams());
			result = true;
		}

		return result;
	}

	@Override
	protected final void drawRemoteClick() {
		
		// setBackground exists from API 16; older releases use setBackgroundDrawable.
		if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT)
			clickPointView.setBackground(
					AppUtil.context.getResources().
						getDrawable(R.anim.mouse_point_animation));
		else 
			clickPointView.setBackgroundDrawable(
					AppUtil.context.getResources().
						getDrawable(R.anim.mouse_point_animation));
		
		((AnimationDrawable)clickPointView.getBackground()).start();
		
		clickPointParams.x = clickX;
		clickPointParams.y = clickY;
		windowManager.updateViewLayout(clickPointView, clickPointParams);
		RemoteLog.info(TAG, "drawRemote_Click");
	}
	
	@Override
	protected final View getPanelView() {
		return rootView;
	}

	@Override
	protected final WindowManager.LayoutParams getPanelParams() {
		return layoutParams;
	}

	private static View getRootView() {
		if (rootView == null) {
			initViews();
		}

		return rootView;
	}
	
	private static WindowManager.LayoutParams createLayoutParams() {
		// The window wraps its content, never takes focus so other apps keep key input, and keeps
		// the screen on while shown.
		layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				ScreenPanel.overlayType(),
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		// With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner, and the drag
		// and slide code sets them directly.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		return layoutParams;
	}

	/**
	 * Euclidean distance, truncated to int; for example, (0, 0) to (3, 4) gives 5.
	 */
	static int distance(int x1, int y1, int x2, int y2) {
		return (int) Math.sqrt(Math.pow(Math.abs(x2 - x1), 2) + Math.pow(Math.abs(y2 - y1), 2));
	}

	static void initViews() {
		if (rootView == null) {
			rootView = (ViewGroup) ((LayoutInflater) appContext
					.getApplicationContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.floating, null);
			layoutParams = createLayoutParams();
			// Every menu button copy shares one click listener, which dispatches by view id.
			rootView.findViewById(R.id.floating_main).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.floating_main).setOnTouchListener(
					touchListener);
			rootView.findViewById(R.id.sub_callbtn).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.sub_voice_chat).setOnClickListener(clickListener);
			rootView.findViewById(R.id.sub_chatbtn).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.sub_exitbtn).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.sub_callbtn2).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.sub_voice_chat2).setOnClickListener(clickListener);
			rootView.findViewById(R.id.sub_chatbtn2).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.sub_exitbtn2).setOnClickListener(
					clickListener);
			leftArrow = (ImageView) rootView
					.findViewById(R.id.floating_left_arrow);
			rightArrow = (ImageView) rootView
					.findViewById(R.id.floating_right_arrow);
			lockButton = (ImageView) rootView.findViewById(R.id.sub_lockbtn);
			lockButton.setOnClickListener(clickListener);
			lockButton2 = (ImageView) rootView.findViewById(R.id.sub_lockbtn2);
			lockButton2.setOnClickListener(clickListener);
			leftLayout = (LinearLayout) rootView.findViewById(R.id.floating_left);
			rightLayout = (LinearLayout) rootView
					.findViewById(R.id.floating_right);
			floatingLayout = (LinearLayout) rootView
					.findViewById(R.id.floating);
			mainButton = (ImageView) rootView.findViewById(R.id.floating_main);
			animationView = (ImageView) rootView
					.findViewById(R.id.floating_ani);
			// The view has not been laid out yet, so getWidth and getHeight return 0 here, and
			// maxX and maxY are the screen's width and height.
			if (rootView != null) {
				DisplayMetrics dm = new DisplayMetrics();
				windowManager.getDefaultDisplay().getMetrics(dm);
				maxX = dm.widthPixels - rootView.getWidth();
				maxY = dm.heightPixels - mainButton.getHeight();
			}

			// Starts at the right edge, a fifth of the way down: on a 1080x1920 screen this gives
			// x = 1080 and y = 384.
			layoutParams.x = maxX;
			layoutParams.y = maxY / 5;
			isDockedLeft = false;

			// With reconnection enabled, the circle animation is not started and both lock buttons
			// are hidden.
			if (!ReconnectManager.isReconnectEnabled(appContext)) {
				animationHandler.sendEmptyMessage(0);
			}
			if (ReconnectManager.isReconnectEnabled(appContext)) {
				lockButton.setVisibility(View.GONE);
				lockButton2.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Cycles the menu on the docked side. When docked left, a closed menu opens the left layout
	 * with full opacity and the left_open animation. An open left menu closes, shows the right
	 * arrow, dims to 70 and slides the window to x = 0. When docked right, the right layout opens
	 * the same way; an open right menu closes and dims without sliding. An open left menu closes
	 * and slides back to maxX.
	 */
	public static void toggleMenu() {
		// The drawing cache is switched off during the visibility changes and back on at the end.
		rootView.setDrawingCacheEnabled(false);
		if (isDockedLeft) {
			if (rightLayout.isShown()) {
				leftLayout.setVisibility(View.GONE);
				rightLayout.setVisibility(View.GONE);
			} else if (leftLayout.isShown()) {
				rightLayout.setVisibility(View.GONE);
				leftLayout.setVisibility(View.GONE);

				rightArrow.setVisibility(View.VISIBLE);
				leftArrow.setVisibility(View.GONE);
				alphaHandler.sendEmptyMessage(70);
				slideTo(layoutParams.x, 0);
			} else {
				Animation openAnimation = AnimationUtils.loadAnimation(appContext,
						R.anim.left_open);
				alphaHandler.sendEmptyMessage(100);

				leftLayout.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.GONE);
				leftArrow.setVisibility(View.VISIBLE);
				floatingLayout.setAnimation(openAnimation);

			}
		} else {
			if (leftLayout.isShown()) {
				leftLayout.setVisibility(View.GONE);
				rightLayout.setVisibility(View.GONE);
				slideTo(layoutParams.x, maxX);
			} else if (rightLayout.isShown()) {
				leftLayout.setVisibility(View.GONE);
				rightLayout.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
				leftArrow.setVisibility(View.VISIBLE);
				alphaHandler.sendEmptyMessage(70);
			} else {
				alphaHandler.sendEmptyMessage(100);
				rightLayout.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
				leftArrow.setVisibility(View.GONE);
			}

		}
		rootView.setDrawingCacheEnabled(true);
	}

	/**
	 * setting lockIconResource
	 * 
	 * @param locking
	 */
	static void setLockIcons(boolean locking) {
		// true shows the locked main button and puts the unlock icon on both lock buttons; false
		// restores the normal main button and the lock icon.
		if (locking) {
			mainButton.setBackgroundResource(R.drawable.icon_background_main_lock_selector);
			lockButton.setBackgroundResource(R.drawable.icon_background_unlock_selector);
			lockButton2.setBackgroundResource(R.drawable.icon_background_unlock_selector);
		} else {
			mainButton.setBackgroundResource(R.drawable.icon_background_main_selector);
			lockButton.setBackgroundResource(R.drawable.icon_background_lock_selector);
			lockButton2.setBackgroundResource(R.drawable.icon_background_lock_selector);
		}
	}

	/**
	 * Picks the side by comparing x with half of screenWidth. With screenWidth 900, x = 500 docks
	 * right and slides to 900, and x = 950 only updates the arrows. x = 300, or exactly 450, docks
	 * left and slides to 0.
	 */
	static void snapToEdge() {
		if (layoutParams.x > screenWidth / 2) {
			isDockedLeft = false;
			if (layoutParams.x >= screenWidth) {
				arrowHandler.sendEmptyMessage(0);
			} else {
				slideTo(layoutParams.x, screenWidth);
			}
		} else {
			isDockedLeft = true;
			slideTo(layoutParams.x, 0);
		}
	}

	/**
	 * Runs the slide on its own thread, so the pauses between steps do not block the caller; each
	 * step goes through positionHandler.
	 */
	static void slideTo(int from, int to) {
		new SlideThread(to, from).start();
	}

	public static void hide() {
		// hide and show do nothing until the views have been inflated.
		if (rootView != null) {
	        rootView.setVisibility(View.GONE);
		}
	}
	public static void show() {
		if (rootView != null) {
			// The lock icons are refreshed from AppConfig.screenLocked before the overlay becomes
			// visible.
			setLockState(AppConfig.screenLocked);
			rootView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public final void setPanelVisible(boolean show) {
		
	}
	/**
	 * Routed through lockIconHandler so the icons change on that handler's thread whatever thread
	 * calls this; 1 means locked and 0 unlocked.
	 */
	public static void setLockState(boolean locking) {
		if (locking) {
			lockIconHandler.sendEmptyMessage(1);
		} else {
			lockIconHandler.sendEmptyMessage(0);
		}
	}

	public static void reset() {
	}
}
