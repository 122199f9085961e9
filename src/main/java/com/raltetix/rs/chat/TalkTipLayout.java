/*
 * Builds a chat bubble as a RelativeLayout: a TalkTipPane shape plus TalkTipTextBox children
 * holding the main text. The tip type places these children on the left, on the right or in the
 * centre. The caller sets the type, text and listener before buildTips adds the children. setPoint
 * records the content size, passes it to the pane if one exists, reports the height to the hosting
 * ChattingActivity and copies it into the listener's flag. Screen width and pointY then fix the
 * measured size, and pointY also places any time label below the content. Margins mix
 * density-converted dp values with raw pixel offsets.
 */
package com.raltetix.rs.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.ChattingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TalkTipLayout extends RelativeLayout
{
	private Context context;
	/**
	 * Same object as context, cast once in init; setPoint reports each new height to it.
	 */
	private ChattingActivity chattingActivity;
	ChatItem listener;
	/**
	 * 1 builds a left-side tip, 2 a right-aligned one, 3 a centred one; any other value makes
	 * buildTips and addTimeLabels add nothing.
	 */
	private int tipType;
	/**
	 * Pixel size of the default display, read in init; screenWidth becomes the measured width and
	 * is the base for getLeftMargin and getCenterX.
	 */
	private int screenHeight;
	private int screenWidth;
	/**
	 * Content size stored by setPoint; pointY also drives the measured height and the vertical
	 * offset of the time labels.
	 */
	private int pointX;
	private int pointY;
	/**
	 * Refers to whichever text box was added last, because each build step assigns a new one here.
	 */
	private TalkTipTextBox textBox;
	private TalkTipPane pane;
	private Paint paint;
	private String mainText;
	private String timeText;
	private TextView textView;
	private String firstPlaceholder = "";

	private String secondPlaceholder = "";

	private TalkTipLayout(Context context)
	{
		super(context);
		init(context);
	}

	public TalkTipLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public TalkTipLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The context must be a ChattingActivity, or the cast throws ClassCastException. The default
	 * time text is the moment of construction, formatted year first down to seconds, and
	 * setTimeText replaces it.
	 */
	private void init(Context context)
	{
		this.context = context;
		chattingActivity = ((ChattingActivity)context);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		timeText = simpleDateFormat.format(new Date(System.currentTimeMillis()));
		setBackgroundColor(16711680);
		// The display size is read only once here; later changes are picked up only through
		// updateScreenSize.
		Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	private void updateScreenSize()
	{
		Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	private int getPointX()
	{
		return pointX;
	}

	private int getPointY()
	{
		return pointY;
	}

	/**
	 * Stores w and h as the content size. setListener must have been called first, because
	 * listener is dereferenced without a check. If buildTips has not run yet, pane is null and
	 * only the stored values and notifications change.
	 */
	public final void setPoint(int w, int h)
	{
		pointX = w;
		pointY = h;
		chattingActivity.onTipHeightChanged(h);
		listener.flag = pointY;
		TalkTipPane pane = this.pane;
		
		if (pane != null)
		{
			pane.setContentSize(w, h);
		}
	}

	public final void setTipType(int type)
	{
		tipType = type;
	}

	public final void setMainText(String text)
	{
		mainText = text;
	}

	public final void setTimeText(String text)
	{
		timeText = text;
	}

	public final void setListener(ChatItem listener)
	{
		this.listener = listener;
	}

	
	private static String currentTime()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Adds children for the current tipType, using the mainText, pointX and pointY already set.
	 * Earlier children are not removed, so each call adds another set. Each branch adds a text
	 * box, then the pane, then a second text box with the same margins. A ViewGroup draws children
	 * in the order they were added, so the second box is drawn over the pane.
	 */
	public final void buildTips() 
	{
		if (tipType == 1) 
		{
			// At density 2.0 these are 20 px and 14 px. The text box below then gets left 40 + 20
			// = 60, top 14 + 14 = 28, right 160 and a raw 25 px bottom.
			int contextMenuMarginLeft = dpToPx(10.0F);
			int contextMenuMarginTop = dpToPx(7.0F);

			RelativeLayout.LayoutParams textBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textBoxParams.setMargins(dpToPx(20.0F) + contextMenuMarginLeft, dpToPx(7.0F) + contextMenuMarginTop, dpToPx(80.0F), 25);
			textBox = new TalkTipTextBox(context, this);
			textBox.setLayoutParams(textBoxParams);
			textBox.setText(mainText);
			addView(textBox);

			RelativeLayout.LayoutParams paneParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paneParams.setMargins(contextMenuMarginLeft, contextMenuMarginTop, 1, 25);
			pane = new TalkTipPane(context, this, pointX, pointY);
			pane.setLayoutParams(paneParams);
			pane.setFillColor(-211429);
			pane.setShapeType(tipType);
			addView(pane);

			RelativeLayout.LayoutParams textBoxParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textBoxParams2.setMargins(contextMenuMarginLeft + dpToPx(20.0F), contextMenuMarginTop + dpToPx(7.0F), dpToPx(80.0F), 25);
			textBox = new TalkTipTextBox(context, this);
			textBox.setLayoutParams(textBoxParams2);
			textBox.setText(mainText);
			addView(textBox);
		} 
		else if (tipType == 2) 
		{
			int contextMenuMarginLeft = dpToPx(10.0F);
			int contextMenuMarginTop = dpToPx(7.0F);

			RelativeLayout.LayoutParams textBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// getLeftMargin is dpToPx(80) + 5, so 165 px at density 2.0; the right margin is 20 +
			// 36 = 56 px.
			textBoxParams.setMargins(getLeftMargin(), contextMenuMarginTop + dpToPx(7.0F), contextMenuMarginLeft + dpToPx(18.0F), 25);
			textBox = new TalkTipTextBox(context, this);
			textBox.setLayoutParams(textBoxParams);
			textBox.setText(mainText);
			addView(textBox);

			RelativeLayout.LayoutParams paneParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paneParams.setMargins(1, contextMenuMarginTop, contextMenuMarginLeft, 25);
			// ALIGN_PARENT_RIGHT puts type 2 on the right side.
			paneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Unlike types 1 and 3, this pane is built without pointX and pointY; a later setPoint
			// hands them over through setContentSize.
			pane = new TalkTipPane(context, this);
			pane.setLayoutParams(paneParams);
			pane.setFillColor(-4078129);
			pane.setShapeType(tipType);
			addView(pane);

			RelativeLayout.LayoutParams textBoxParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textBoxParams2.setMargins(getLeftMargin(), contextMenuMarginTop + dpToPx(7.0F), contextMenuMarginLeft + dpToPx(18.0F), 25);
			textBox = new TalkTipTextBox(context, this);
			textBox.setLayoutParams(textBoxParams2);
			textBox.setText(mainText);
			addView(textBox);
		} 
		else if (tipType == 3) 
		{
			int contextMenuMarginLeft = dpToPx(10.0F);
			int contextMenuMarginTop = dpToPx(7.0F);

			RelativeLayout.LayoutParams textBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// getCenterX gives 100 px at density 2.0 and the right margin is 2 dp less, 96 px;
			// CENTER_HORIZONTAL then centres the box in the parent.
			textBoxParams.setMargins(getCenterX(), contextMenuMarginTop + dpToPx(7.0F), getCenterX() - dpToPx(2.0F), 25);
			textBoxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			textBox = new TalkTipTextBox(context, this);
			textBox.setLayoutParams(textBoxParams);
			textBox.setText(mainText);
			addView(textBox);

			RelativeLayout.LayoutParams paneParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paneParams.setMargins(contextMenuMarginLeft, contextMenuMarginTop, 1, 25);
			paneParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			pane = new TalkTipPane(context, this, pointX, pointY);
			pane.setLayoutParams(paneParams);
			pane.setFillColor(-211429);
			pane.setShapeType(tipType);
			addView(pane);

			RelativeLayout.LayoutParams textBoxParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textBoxParams2.setMargins(getCenterX(), contextMenuMarginTop + dpToPx(7.0F), getCenterX() - dpToPx(2.0F), 25);
			textBoxParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
			textBox = new TalkTipTextBox(context, this);
			textBox.setLayoutParams(textBoxParams2);
			textBox.setText(mainText);
			addView(textBox);
		}
	}

	/**
	 * Adds the same three children, with the same margins, colour and order, as the type 1 branch
	 * of buildTips.
	 */
	private void buildTipType1() {
		int contextMenuMarginLeft = dpToPx(10.0F);
		int contextMenuMarginTop = dpToPx(7.0F);

		RelativeLayout.LayoutParams textBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textBoxParams.setMargins(dpToPx(20.0F) + contextMenuMarginLeft, dpToPx(7.0F) + contextMenuMarginTop, dpToPx(80.0F), 25);
		textBox = new TalkTipTextBox(context, this);
		textBox.setLayoutParams(textBoxParams);
		textBox.setText(mainText);
		addView(textBox);

		RelativeLayout.LayoutParams paneParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paneParams.setMargins(contextMenuMarginLeft, contextMenuMarginTop, 1, 25);
		pane = new TalkTipPane(context, this, pointX, pointY);
		pane.setLayoutParams(paneParams);
		pane.setFillColor(-211429);
		pane.setShapeType(tipType);
		addView(pane);

		RelativeLayout.LayoutParams textBoxParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textBoxParams2.setMargins(contextMenuMarginLeft + dpToPx(20.0F), contextMenuMarginTop + dpToPx(7.0F), dpToPx(80.0F), 25);
		textBox = new TalkTipTextBox(context, this);
		textBox.setLayoutParams(textBoxParams2);
		textBox.setText(mainText);
		addView(textBox);
	}

	/**
	 * Adds a gray timeText label under the content, but only when pointY is positive. Its top
	 * margin stacks 14 dp, pointY and a raw 7 px. At density 2.0 with pointY 100 that is 28 + 100
	 * + 7 = 135 px.
	 */
	private void addTimeLabel() 
	{
		if (pointY > 0)
		{
			int contextMenuMarginLeft = dpToPx(10.0F);
			int contextMenuMarginTop = dpToPx(7.0F);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(contextMenuMarginLeft + dpToPx(20.0F), contextMenuMarginTop + dpToPx(7.0F) + pointY + 7, dpToPx(80.0F), 25);
			textBox = new TalkTipTextBox(context, this);
			textBox.lockLayout();
			textBox.setTextColor(Color.GRAY);
			textBox.setLayoutParams(params);
			textBox.setText(timeText);
			addView(textBox);
		}
	}

	/**
	 * Right-aligned light gray time label with the same vertical offset as addTimeLabel, but added
	 * whatever the value of pointY.
	 */
	private void addTimeLabelRight() {
		int contextMenuMarginLeft = dpToPx(10.0F);
		int contextMenuMarginTop = dpToPx(7.0F);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(getLeftMargin(), contextMenuMarginTop + dpToPx(7.0F) + pointY + 7, contextMenuMarginLeft + dpToPx(20.0F), 25);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		textBox = new TalkTipTextBox(context, this);
		textBox.lockLayout();
		textBox.setLayoutParams(params);
		textBox.setText(timeText);
		textBox.setTextColor(Color.LTGRAY);
		addView(textBox);
	}

	/**
	 * screenWidth cancels out, so the result is dpToPx(80) + 5 on any screen: 165 px at density
	 * 2.0.
	 */
	private int getLeftMargin() 
	{
		return (screenWidth - (screenWidth - dpToPx(80.0F))) + 5;
	}

	/**
	 * Adds the same three children, right-aligned, as the type 2 branch of buildTips.
	 */
	private void buildTipType2() {
		int contextMenuMarginLeft = dpToPx(10.0F);
		int contextMenuMarginTop = dpToPx(7.0F);

		RelativeLayout.LayoutParams textBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textBoxParams.setMargins(getLeftMargin(), contextMenuMarginTop + dpToPx(7.0F), contextMenuMarginLeft + dpToPx(18.0F), 25);
		textBox = new TalkTipTextBox(context, this);
		textBox.setLayoutParams(textBoxParams);
		textBox.setText(mainText);
		addView(textBox);

		RelativeLayout.LayoutParams paneParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paneParams.setMargins(1, contextMenuMarginTop, contextMenuMarginLeft, 25);
		paneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		pane = new TalkTipPane(context, this);
		pane.setLayoutParams(paneParams);
		pane.setFillColor(-4078129);
		pane.setShapeType(tipType);
		addView(pane);

		RelativeLayout.LayoutParams textBoxParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textBoxParams2.setMargins(getLeftMargin(), contextMenuMarginTop + dpToPx(7.0F), contextMenuMarginLeft + dpToPx(18.0F), 25);
		textBox = new TalkTipTextBox(context, this);
		textBox.setLayoutParams(textBoxParams2);
		textBox.setText(mainText);
		addView(textBox);
	}

	/**
	 * screenWidth cancels out, leaving half of dpToPx(80), by integer division, plus 20 px: at
	 * density 1.5 that is 120 / 2 + 20 = 80.
	 */
	private int getCenterX() 
	{
		return (screenWidth - (screenWidth - dpToPx(80.0F))) / 2 + 20;
	}

	/**
	 * Adds the same three centred children as the type 3 branch of buildTips.
	 */
	private void buildTipType3() {
		int contextMenuMarginLeft = dpToPx(10.0F);
		int contextMenuMarginTop = dpToPx(7.0F);

		RelativeLayout.LayoutParams textBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textBoxParams.setMargins(getCenterX(), contextMenuMarginTop + dpToPx(7.0F), getCenterX() - dpToPx(2.0F), 25);
		textBoxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textBox = new TalkTipTextBox(context, this);
		textBox.setLayoutParams(textBoxParams);
		textBox.setText(mainText);
		addView(textBox);

		RelativeLayout.LayoutParams paneParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paneParams.setMargins(contextMenuMarginLeft, contextMenuMarginTop, 1, 25);
		paneParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pane = new TalkTipPane(context, this, pointX, pointY);
		pane.setLayoutParams(paneParams);
		pane.setFillColor(-211429);
		pane.setShapeType(tipType);
		addView(pane);

		RelativeLayout.LayoutParams textBoxParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textBoxParams2.setMargins(getCenterX(), contextMenuMarginTop + dpToPx(7.0F), getCenterX() - dpToPx(2.0F), 25);
		textBoxParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textBox = new TalkTipTextBox(context, this);
		textBox.setLayoutParams(textBoxParams2);
		textBox.setText(mainText);
		addView(textBox);
	}

	/**
	 * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
	 * values to the nearest pixel: 7 dp at density 1.5 is 10.5 + 0.5, giving 11 px.
	 */
	private int dpToPx(float dp) 
	{
		return (int) (getResources().getDisplayMetrics().density * dp + 0.5F);
	}

	/**
	 * Picks the time-label layout by tipType. Type 1 adds the left gray label, only when pointY >
	 * 0. Type 2 always adds the right light gray label. Other types add none.
	 */
	private void addTimeLabels() {
		if (tipType == 1) {
			if (pointY > 0) {
				int contextMenuMarginLeft = dpToPx(10.0F);
				int contextMenuMarginTop = dpToPx(7.0F);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(contextMenuMarginLeft + dpToPx(20.0F), contextMenuMarginTop + dpToPx(7.0F) + pointY + 7, dpToPx(80.0F), 25);
				textBox = new TalkTipTextBox(context, this);
				textBox.lockLayout();
				textBox.setTextColor(Color.GRAY);
				textBox.setLayoutParams(params);
				textBox.setText(timeText);
				addView(textBox);
			}
		} else if (tipType == 2) {
			int contextMenuMarginLeft = dpToPx(10.0F);
			int contextMenuMarginTop = dpToPx(7.0F);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(getLeftMargin(), contextMenuMarginTop + dpToPx(7.0F) + pointY + 7, contextMenuMarginLeft + dpToPx(20.0F), 25);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			textBox = new TalkTipTextBox(context, this);
			textBox.lockLayout();
			textBox.setLayoutParams(params);
			textBox.setText(timeText);
			textBox.setTextColor(Color.LTGRAY);
			addView(textBox);
		}
	}

	/**
	 * Sets the same size that onMeasure sets.
	 */
	private void updateHeight() {
		setMeasuredDimension(screenWidth, pointY + dpToPx(27.0F));
	}

	/**
	 * super.onMeasure runs first so the children are measured. The view's own size is then
	 * replaced by the full screen width and pointY plus 27 dp, whatever specs the parent passed.
	 * At density 2.0 with pointY 100, the height is 100 + 54 = 154 px.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(screenWidth, pointY + dpToPx(27.0F));
	}
}
