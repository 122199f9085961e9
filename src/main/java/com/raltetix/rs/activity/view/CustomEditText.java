/*
 * EditText that paints a delete bitmap in a square at its right edge and clears its text when that
 * area is tapped. onDraw recomputes the icon's rectangle on each frame from the current size,
 * scroll and insets. onTouchEvent sets a flag when a press starts in the right-hand area and
 * clears the text only if the release also lands there.
 */
package com.raltetix.rs.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.raltetix.rs.confirm.ConfirmDialogs;
import com.raltetix.rs.util.AppUtil;

/**
 * EditText that draws a clear icon at its right side.
 */
public class CustomEditText extends EditText {

	/**
	 * Insets in dp used on screens that AppUtil does not report as large; large screens use 17 dp
	 * on both axes.
	 */
	private final int paddingHorizontal = 10;
	private final int paddingVertical = 10;
	private Rect clearBounds;
	private Bitmap clearIcon;
	private boolean clearPressed;
	private Context context;
	
	private CustomEditText(Context context) {
		this(context, null);
		this.context = context;
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		clearIcon = ConfirmDialogs.getDeleteBitmap(this);
	}

	private int getHorizontalInset() {
		int horizontalInset;
		if (AppUtil.isLargeScreen(context)) {
			horizontalInset = AppUtil.dpToPx(context, 17);
		} else {
			horizontalInset = AppUtil.dpToPx(context, paddingHorizontal);
		}
		return horizontalInset;
	}
	
	private int getVerticalInset() {
		int verticalInset;
		if (AppUtil.isLargeScreen(context)) {
			verticalInset = AppUtil.dpToPx(context, 17);
		} else {
			verticalInset = AppUtil.dpToPx(context, paddingVertical);
		}
		return verticalInset;
	}
	
	private void updateClearBounds() {
		if (clearBounds == null) {
			clearBounds = new Rect();
		}
		
		clearBounds.left = getWidth() + getScrollX() - getHeight() + getHorizontalInset();
		clearBounds.top = getVerticalInset();
		
		clearBounds.right = getWidth() + getScrollX() - getHorizontalInset();
		clearBounds.bottom = getHeight() - getVerticalInset();
	}
	
	/**
	 * draw a X image at right side for clear the text fast.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (clearBounds == null) {
			clearBounds = new Rect();
		}
		
		// Adding getScrollX keeps the icon pinned to the visible right edge while long text
		// scrolls. Example at density 1 with width 400, height 60, no scroll and a 10-pixel inset:
		// left = 400 - 60 + 10 = 350, right = 390, top = 10, bottom = 50, giving a 40-pixel
		// square.
		clearBounds.left = getWidth() + getScrollX() - getHeight() + getHorizontalInset();
		clearBounds.top = getVerticalInset();
		
		clearBounds.right = getWidth() + getScrollX() - getHorizontalInset();
		clearBounds.bottom = getHeight() - getVerticalInset();
		
		canvas.drawBitmap(clearIcon, null, clearBounds, null);
		
		// The icon is drawn first so the text paints over it.
		super.onDraw(canvas);
	}
	
	/*
	 * if the x image on the right side was clicked,
	 * clear the editText text.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction(); 
		float eventX = event.getX();
		float eventY = event.getY();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The hit area starts 15 pixels inside a height-wide square at the right edge and runs
			// to the right edge, over the full height.
			if (eventX > this.getWidth() - this.getHeight() + 15 && eventX < this.getWidth() && eventY > 0 && eventY < this.getHeight()) {
				clearPressed = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (clearPressed && eventX > this.getWidth() - this.getHeight() + 15 && eventX < this.getWidth() && eventY > 0 && eventY < this.getHeight()) {
				setText("");
			}
			// The flag is reset on every release, so a press that starts on the icon and ends
			// elsewhere leaves the text alone.
			clearPressed = false;
			break;
		}
		// The event always reaches EditText as well, so focus and cursor handling still run on
		// taps over the icon.
		return super.onTouchEvent(event);
	}
}
