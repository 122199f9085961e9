package com.raltetix.rs.activity.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns raw touch events into per-move deltas and passes them to onDrag; subclasses decide what a
 * delta means.
 */
public abstract class TouchHandler implements View.OnTouchListener 
{
	private PointF lastPoint;
	final FloatingView owner;

	public TouchHandler(FloatingView parent) 
	{
		owner = parent;
		lastPoint = new PointF();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used so the delta stays right as the window itself moves
			// under the finger.
			lastPoint.set(event.getRawX(), event.getRawY());
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - lastPoint.x;
			float dy = event.getRawY() - lastPoint.y;
			// The reference point is reset on every move, so each onDrag gets only the step since
			// the last event.
			lastPoint.set(event.getRawX(), event.getRawY());
			onDrag(dx, dy);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
			// A later ACTION_MOVE with no ACTION_DOWN before it measures from (0,0) and gives one
			// large jump.
			lastPoint.set(0, 0);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own handlers still see it.
		return false;
	}

	/**
	 * onPress and onRelease are never called from onTouch; only onDrag receives events.
	 */
	public abstract void onPress();
	public abstract void onDrag(float dx, float dy);
	public abstract void onRelease();
}
