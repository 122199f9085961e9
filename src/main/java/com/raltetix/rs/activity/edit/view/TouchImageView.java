package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture fitted into the view and lets the user zoom it (pinch or
 * double tap, up to MAX_ZOOM times the fitted size), drag it while it is larger than the view and
 * fling it (through FlingScroller). ExtendedViewPager asks canScrollX, so a zoomed picture is
 * dragged to its edge before the pager turns the page.
 */
public class TouchImageView extends ImageView {
	private static final float MAX_ZOOM = 3f;
	private static final float DOUBLE_TAP_ZOOM = 2f;
	/** Pixels of slack when comparing the picture's edges with the view's. */
	private static final float EDGE_SLACK = 1f;

	private Matrix matrix;
	private final float[] values = new float[9];
	/** The zoom over the fitted size, 1 when the picture is fitted. */
	private float zoom = 1f;
	private final PointF lastTouch = new PointF();
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	private FlingScroller flingScroller;
	private FlingRunnable flingRunnable;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		gestureDetector = new GestureDetector(context, new GestureListener());
		flingScroller = new FlingScroller(this, context);
		fitImage();
	}

	/**
	 * True when the picture can still be dragged in that direction: a negative direction asks
	 * for more of the picture on the left, a positive one for more on the right (the sense of
	 * View.canScrollHorizontally).
	 */
	public boolean canScrollX(int direction) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return false;
		}
		matrix.getValues(values);
		float left = values[Matrix.MTRANS_X];
		float width = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
		if (width <= getWidth() + EDGE_SLACK) {
			return false;
		}
		if (direction < 0) {
			return left < -EDGE_SLACK;
		}
		return left + width > getWidth() + EDGE_SLACK;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The super constructor may call this before init has run.
		if (matrix != null) {
			fitImage();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				stopFling();
				lastTouch.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				if (!scaleDetector.isInProgress()) {
					moveBy(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
				}
				lastTouch.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Dragging goes on with the finger that stays down.
				int other = event.getActionIndex() == 0 ? 1 : 0;
				lastTouch.set(event.getX(other), event.getY(other));
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Scales the picture to fit the view and centres it.
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		stopFling();
		matrix.reset();
		zoom = 1f;
		if (drawable != null && viewWidth > 0 && viewHeight > 0
				&& drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
					(float) viewHeight / drawable.getIntrinsicHeight());
			matrix.setScale(scale, scale);
			matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f,
					(viewHeight - drawable.getIntrinsicHeight() * scale) / 2f);
		}
		setImageMatrix(matrix);
	}

	/**
	 * Changes the zoom to newZoom (kept within 1 and MAX_ZOOM) around the given point.
	 */
	private void zoomTo(float newZoom, float focusX, float focusY) {
		float target = Math.max(1f, Math.min(MAX_ZOOM, newZoom));
		float factor = target / zoom;
		zoom = target;
		matrix.postScale(factor, factor, focusX, focusY);
		keepInView();
		setImageMatrix(matrix);
	}

	private void moveBy(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		keepInView();
		setImageMatrix(matrix);
	}

	/**
	 * A side of the picture smaller than the view is centred on that side; a larger side may not
	 * leave a gap at either edge.
	 */
	private void keepInView() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		matrix.getValues(values);
		float dx = correction(values[Matrix.MTRANS_X], drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X], getWidth());
		float dy = correction(values[Matrix.MTRANS_Y], drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y], getHeight());
		matrix.postTranslate(dx, dy);
	}

	private static float correction(float start, float content, float view) {
		if (content <= view) {
			return (view - content) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (start + content < view) {
			return view - (start + content);
		}
		return 0f;
	}

	private void stopFling() {
		if (flingRunnable != null) {
			flingScroller.stop();
			removeCallbacks(flingRunnable);
			flingRunnable = null;
		}
	}

	/**
	 * Follows the scroller one step per frame until the fling ends.
	 */
	private final class FlingRunnable implements Runnable {
		private int lastX;
		private int lastY;

		FlingRunnable(float velocityX, float velocityY) {
			Drawable drawable = getDrawable();
			matrix.getValues(values);
			lastX = (int) values[Matrix.MTRANS_X];
			lastY = (int) values[Matrix.MTRANS_Y];
			int width = (int) (drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]);
			int height = (int) (drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]);
			int minX = width > getWidth() ? getWidth() - width : lastX;
			int maxX = width > getWidth() ? 0 : lastX;
			int minY = height > getHeight() ? getHeight() - height : lastY;
			int maxY = height > getHeight() ? 0 : lastY;
			flingScroller.fling(lastX, lastY, (int) velocityX, (int) velocityY, minX, maxX, minY, maxY);
		}

		@Override
		public void run() {
			if (flingScroller.isFinished() || !flingScroller.computeScroll()) {
				flingRunnable = null;
				return;
			}
			int x = flingScroller.getCurrentX();
			int y = flingScroller.getCurrentY();
			moveBy(x - lastX, y - lastY);
			lastX = x;
			lastY = y;
			postDelayed(this, 16);
		}
	}

	private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
			return true;
		}
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			zoomTo(zoom > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return performClick();
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (getDrawable() == null || zoom <= 1f) {
				return false;
			}
			stopFling();
			flingRunnable = new FlingRunnable(velocityX, velocityY);
			post(flingRunnable);
			return true;
		}
	}
}
