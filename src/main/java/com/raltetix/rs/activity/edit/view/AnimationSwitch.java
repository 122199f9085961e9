/*
 * Sliding on/off switch: a frame with a switch_bg background that holds one thumb image view,
 * which the user drags or taps. Move events slide the thumb along the track, and its drawable
 * flips between switch_on and switch_off as it crosses the midpoint. On release the gesture is
 * resolved to ON or OFF, and the state is sent as a Message to a SwitchHandler instead of being
 * acted on inside onTouchEvent. setStateAfterLayout defers applying a state until layout has run.
 */
package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raltetix.rs.activity.meizu.R;

public class AnimationSwitch extends FrameLayout {
	ImageView thumb;
	ToggleListener toggleListener;
	static int tapSlop = 10;
	private boolean dragging = false;
	Handler handler = new SwitchHandler(this);
	private FrameLayout.LayoutParams thumbParams;
	/**
	 * Time of the last ACTION_DOWN; moves within 100 ms of it are ignored, so a quick touch is not
	 * taken for a drag.
	 */
	private long downTime;

	public AnimationSwitch(Context context) {
		super(context);
		// In the layout editor no thumb is created, so thumb and thumbParams stay null there.
		if (!isInEditMode())
			initViews(context);
	}

	public AnimationSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			initViews(context);
	}

	public AnimationSwitch(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			initViews(context);
	}

	private void initViews(Context context) {
		this.thumb = new SwitchThumb(this, context);
		// The thumb is a dp_24 square, centred vertically; it starts at the left edge with the off
		// drawable.
		this.thumbParams = new FrameLayout.LayoutParams(this.getResources()
				.getDimensionPixelSize(R.dimen.dp_24),
				this.getResources()
						.getDimensionPixelSize(R.dimen.dp_24));
		this.thumbParams.gravity = Gravity.CENTER_VERTICAL;
		this.thumb.setLayoutParams(this.thumbParams);
		this.applyBackground();
		this.setThumbDrawable(R.drawable.switch_off);
		this.addView(this.thumb);
	}

	public final void setStateAfterLayout(SwitchState switchState) {
		ViewTreeObserver observer = this.getViewTreeObserver();
		// Deferred to a global layout callback because getWidth returns 0 before layout, when no
		// thumb position can be worked out.
		observer.addOnGlobalLayoutListener(new SwitchLayoutListener(this,
				switchState));
	}

	private void applyBackground() {
		this.setBackgroundResource(R.drawable.switch_bg);
	}

	private void setThumbDrawable(int resId) {
		// The drawable is changed when no tag is set yet or the tag differs from the new resource.
		if (this.thumb.getTag() == null
				|| Integer.valueOf(this.thumb.getTag().toString()).intValue() != resId) {
			// The tag caches the current resource id, so repeated moves on the same side of the
			// midpoint do not reset the background again.
			this.thumb.setTag(Integer.valueOf(resId));
			this.thumb.setBackgroundResource(resId);
		}
	}
	public final void setToggleListener(ToggleListener toggleListener) {
		this.toggleListener = toggleListener;
	}

	private void setThumbSize(int width, int height) {
		this.thumbParams.width = width;
		this.thumbParams.height = height;
		this.thumb.setLayoutParams(this.thumbParams);
	}

	/**
	 * Static access to the private moveThumb for other classes in this package.
	 */
	static void moveThumbOf(AnimationSwitch animationSwitch,
			float x) {
		animationSwitch.moveThumb(x);
	}

	private void moveThumb(float x) {
		// setX exists from API 11; older versions fall back to leftMargin, which getThumbPosition
		// reads back the same way.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			this.thumb.setX(x);
		else {
			this.thumbParams.leftMargin = (int) x;
			this.thumb.setLayoutParams(this.thumbParams);
		}
		// Midpoint uses integer division: for a width of 100 and a thumb of 24 it is (100-24)/2 =
		// 38, so an x of 38 or more shows switch_on.
		if (x >= (this.getWidth() - this.thumb.getWidth()) / 2)
			this.setThumbDrawable(R.drawable.switch_on);
		else
			setThumbDrawable(R.drawable.switch_off);
	}

	final float getThumbPosition() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			return this.thumb.getX();
		return this.thumbParams.leftMargin;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downTime = System.currentTimeMillis();
			this.dragging = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// After a drag, the release position decides, with the midpoint or beyond meaning ON;
			// a tap reports ON only when the thumb sits exactly at 0 and OFF otherwise, and this
			// method does not move the thumb.
			if (this.dragging) {
				if (this.getThumbPosition() >= (this.getWidth() - this.thumb
						.getWidth()) / 2)
					notifyState(SwitchState.ON);
				else
					notifyState(SwitchState.OFF);
			} else if (this.getThumbPosition() == 0.0F)
				// a tap without dragging toggles the switch
				notifyState(SwitchState.ON);
			else
				notifyState(SwitchState.OFF);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves in the first 100 ms after DOWN leave dragging false, so a short touch ends as
			// a tap.
			if (System.currentTimeMillis() > this.downTime + 100L) {
				this.dragging = true;
				// The thumb centre follows the finger, clamped to 0 through width minus thumb
				// width; for a width of 100 and a thumb of 24, a finger at 5 gives 0, at 50 gives
				// 38 and at 95 gives 76.
				if ((event.getX() > this.thumb.getWidth() / 2)
						&& (event.getX() - this.thumb.getWidth() / 2 < this
								.getWidth() - this.thumb.getWidth())) {
					this.moveThumb(event.getX() - this.thumb.getWidth()
							/ 2);
				} else if (event.getX() < this.thumb.getWidth() / 2) {
					this.moveThumb(0.0F);
				} else {
					this.moveThumb((float) (this.getWidth() - this.thumb.getWidth()));
				}
			}
			break;
		default:
			break;
		}
		// Returning true for every event keeps the rest of the gesture, MOVE and UP, coming to
		// this view.
		return true;
	}

	final void notifyState(SwitchState switchState) {
		// Message.obtain takes a message from the shared pool; the state travels in obj.
		Message message = Message.obtain();
		message.obj = switchState;
		this.handler.sendMessage(message);
	}
}
