/*
 * Measures as a normal bold TextView, then passes the measured width and height to the owning
 * TalkTipLayout through setPoint after each measure pass. lockLayout switches layoutLocked to
 * STATE_LOCKED, which stops all further reports, and nothing in the class sets it back to
 * STATE_IDLE. Only the constructor that takes a TalkTipLayout sets one, so instances built with
 * attributes never report.
 */
package com.raltetix.rs.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Bold TextView that reports its measured size to its TalkTipLayout
 * unless the layout has been locked.
 */
public class TalkTipTextBox extends TextView{
	public static final int STATE_IDLE = 0;
	public static final int STATE_LOCKED = 1;

	private String title = "";
	private String subtitle = "";
	private int minWidth;
	private int minHeight;
	private Bitmap icon;

	private Paint textPaint;
	private Paint borderPaint;

	/**
	 * Holds STATE_IDLE or STATE_LOCKED; every constructor starts it at STATE_IDLE.
	 */
	private int layoutLocked;
	private int borderWidth;

	private Context context;
	private TalkTipLayout layout;

	private static void placeholder() {
	}

	private TalkTipTextBox(Context context) {
		super(context);
		this.layoutLocked = STATE_IDLE;

		init(context);
	}

	public TalkTipTextBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.layoutLocked = STATE_IDLE;
		init(context);
	}

	public TalkTipTextBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.layoutLocked = STATE_IDLE;
		init(context);
	}

	public TalkTipTextBox(Context context, TalkTipLayout layout) {
		super(context);
		this.layoutLocked = STATE_IDLE;
		this.layout = layout;

		init(context);
	}

	public final void lockLayout() {
		// 지정되었음을 알림
		layoutLocked = STATE_LOCKED;
	}

	private void init(Context context) {
		this.context = context;

		setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		String text = "This is TextView : "+ System.currentTimeMillis();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private int dpToPx(float dp) {
		float scale = this.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5F);
	}

	/**
	 * Sends the same report as onMeasure but has no null check, so it needs a layout from the
	 * TalkTipLayout constructor.
	 */
	private void notifyLayout() {
		if (layoutLocked != STATE_LOCKED) {
			layout.setPoint(this.getMeasuredWidth(), this.getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Android 프레임웍 내장 onMeasure - super를 호출해서 measuredWidth/Height 값을 세팅해줌.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Runs after super.onMeasure so the reported size is this pass's result. A null layout, as
		// the attribute constructors leave it, skips the report.
		if (layoutLocked != STATE_LOCKED && layout != null) {
			layout.setPoint(this.getMeasuredWidth(), this.getMeasuredHeight());
		}
	}

}
