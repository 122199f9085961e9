/*
 * EditText that keeps the width its superclass measures but forces its height to follow the
 * default display's height, at 230 pixels for every 640 pixels of screen.
 */
package com.raltetix.rs.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;

public class CusEditText extends EditText {
	
	/**
	 * Screen height that the 230-pixel figure in onMeasure is scaled against.
	 */
	private final int referenceHeight = 640;
	private final int referenceWidth = 480;
	
	private Context context;
	
	private CusEditText(Context context) {
		super(context);
	}
	
	public CusEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	private void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Converts a dp value to pixels using the display density.
	 * 
	 * @param dp value in dp.
	 * @return value in pixels.
	 */
	private int dpToPx(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (int) (dp * metrics.density + 0.5f);
	}
	
	private int getScaledHeight(){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		int screenHeight= disp.getHeight();
		return (int) (screenHeight / (float)referenceHeight * 230);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		
		// The float division keeps fractions until the final cast: a 1280-pixel display gives 1280
		// / 640 * 230 = 460, and an 800-pixel display gives 1.25 * 230 = 287.5, truncated to 287.
		int height = (int) (disp.getHeight() / (float)referenceHeight * 230);
		setMeasuredDimension(getMeasuredWidth(), height);	
	}
}
