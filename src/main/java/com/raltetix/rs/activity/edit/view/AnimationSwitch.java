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

/**
 * Switch whose thumb can be dragged or tapped. The final state is delivered through handler, not
 * directly to toggleListener.
 */
public class AnimationSwitch extends FrameLayout {
	ImageView thumb;
	ToggleListener toggleListener;
	static int tapSlop = 10;
	private boolean dragging = false;
	Handler handler = new SwitchHandler(this);
	private FrameLayout.LayoutParams thumbParams;
	private long downTime;

	public AnimationSwitch(Context paramContext) {
		super(paramContext);
		// Skipped in the layout editor, so thumb stays null there.
		if (!isInEditMode())
			initViews(paramContext);
	}

	public AnimationSwitch(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		if (!isInEditMode())
			initViews(paramContext);
	}

	public AnimationSwitch(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		if (!isInEditMode())
			initViews(paramContext);
	}

	private void initViews(Context paramContext) {
		this.thumb = new SwitchThumb(this, paramContext);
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

	/**
	 * The state is applied on the next global layout, once the width is known, because thumb
	 * positions depend on getWidth().
	 */
	public final void setStateAfterLayout(SwitchState paramSwitchState) {
		ViewTreeObserver i = this.getViewTreeObserver();
		i.addOnGlobalLayoutListener(new SwitchLayoutListener(this,
				paramSwitchState));
	}

	private void applyBackground() {
		this.setBackgroundResource(R.drawable.switch_bg);
	}

	private void setThumbDrawable(int paramResource) {
		// The drawable is changed when no tag is set yet or the tag differs from the new resource.
		if (this.thumb.getTag() == null
				|| Integer.valueOf(this.thumb.getTag().toString()).intValue() != paramResource) {
			this.thumb.setTag(Integer.valueOf(paramResource));
			this.thumb.setBackgroundResource(paramResource);
		}
	}
	public final void setToggleListener(ToggleListener paramToggleListener) {
		this.toggleListener = paramToggleListener;
	}

	private void setThumbSize(int paramInt1, int paramInt2) {
		this.thumbParams.width = paramInt1;
		this.thumbParams.height = paramInt2;
		this.thumb.setLayoutParams(this.thumbParams);
	}

	static void moveThumbOf(AnimationSwitch animationSwitch,
			float x) {
		animationSwitch.moveThumb(x);
	}

	private void moveThumb(float paramFloat) {
		if (Build.VERSION.SDK_INT >= 11)
			this.thumb.setX(paramFloat);
		else {
			this.thumbParams.leftMargin = (int) paramFloat;
			this.thumb.setLayoutParams(this.thumbParams);
		}
		// This is integer division, so the midpoint rounds down. For example, a width of 101 and a
		// thumb of 24 gives a midpoint of 38.
		if (paramFloat >= (this.getWidth() - this.thumb.getWidth()) / 2)
			this.setThumbDrawable(R.drawable.switch_on);
		else
			setThumbDrawable(R.drawable.switch_off);
	}

	final float getThumbPosition() {
		if (Build.VERSION.SDK_INT >= 11)
			return this.thumb.getX();
		return this.thumbParams.leftMargin;
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		// The action codes are 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL.
		switch (paramMotionEvent.getAction()) {
		case 0:
			this.downTime = System.currentTimeMillis();
			this.dragging = false;
			break;
		case 1:
		case 3:
			// After a drag, the thumb's side of the midpoint decides the state. After a tap, the
			// state flips based on whether the thumb sits exactly at 0.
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
		case 2:
			// A MOVE counts as a drag only after 100 ms from DOWN, so quick taps are not treated
			// as drags.
			if (System.currentTimeMillis() > this.downTime + 100L) {
				this.dragging = true;
				// The thumb is centered under the finger and clamped to the range 0 to width minus
				// thumb width.
				if ((paramMotionEvent.getX() > this.thumb.getWidth() / 2)
						&& (paramMotionEvent.getX() - this.thumb.getWidth() / 2 < this
								.getWidth() - this.thumb.getWidth())) {
					this.moveThumb(paramMotionEvent.getX() - this.thumb.getWidth()
							/ 2);
				} else if (paramMotionEvent.getX() < this.thumb.getWidth() / 2) {
					this.moveThumb(0.0F);
				} else {
					this.moveThumb((float) (this.getWidth() - this.thumb.getWidth()));
				}
			}
			break;
		default:
			break;
		}
		// All events are consumed, so parents never receive touches on this view.
		return true;
	}

	final void notifyState(SwitchState paramSwitchState) {
		Message localMessage = Message.obtain();
		localMessage.obj = paramSwitchState;
		// The state is posted as a message, so the listener runs later on the handler's thread.
		this.handler.sendMessage(localMessage);
	}
}
