/*
 * Draws a chat speech bubble as a custom view: a filled background shape chosen by shapeType and,
 * for the two bubble shapes, a black outline stroked in onDraw. Callers set the shape type and
 * fill color first and then call setContentSize, which stores the content height and builds the
 * background drawable from it. The color and geometry are fixed inside that drawable, so later
 * changes show only after another setContentSize or redrawBubble. onMeasure sizes the view from
 * the screen width read in init and the stored content height, so the fill path, the outlines and
 * the measured box share the same screenWidth and contentHeight inputs. Type 1 puts the tail on
 * the left, type 2 on the right, and type 3 gives a white rounded ring.
 */
package com.raltetix.rs.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TalkTipPane extends View {

	private String title = "";
	private String subtitle = "";

	/**
	 * Content size in pixels. Only contentHeight feeds the shape and measure math, where 20dp is
	 * added to get the bubble height. Both start at zero until the sizing constructor or
	 * setContentSize sets them.
	 */
	private int contentWidth;
	private int contentHeight;
	/**
	 * Display size in pixels, read once in init. Every bubble width is computed from screenWidth,
	 * so the view keeps the size it read at construction.
	 */
	private int screenWidth;
	private int screenHeight;
	private Bitmap bitmap;

	/**
	 * textPaint gets its white color from the round-rect builders. strokePaint outlines the left
	 * bubble and borderPaint the right bubble; both are black with the default hairline stroke
	 * width.
	 */
	private Paint textPaint;
	private Paint strokePaint;
	private Paint borderPaint;
	private Paint fillPaint;
	private Paint shadowPaint;
	private RectF bounds;

	/**
	 * fillColor is read when a bubble drawable is built. At its default of 0 it is fully
	 * transparent, so set it before setContentSize.
	 */
	private int textColor;
	private int fillColor;

	private int unusedCount;
	private int borderWidth;

	/**
	 * Read by setContentSize, redrawBubble and onDraw. Any value other than 1 to 3, including the
	 * default 0, leaves the background unchanged and draws no outline.
	 */
	private int shapeType;
	// 1 = left bubble shell
	// 2 = right bubble shell
	// 3 = white rounded rectangle

	private Context context;
	/**
	 * Owning layout, passed only by the two constructors that take it; the other constructors
	 * leave it null.
	 */
	private TalkTipLayout layout;

	private static void placeholder() {
	}

	private TalkTipPane(Context context) {
		super(context);
		this.init(context);
	}

	public TalkTipPane(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public TalkTipPane(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public TalkTipPane(Context context, TalkTipLayout layout) {
		super(context);
		this.layout = layout;

		this.init(context);
	}

	/**
	 * Stores the content size but builds no background, so setShapeType and setContentSize are
	 * still needed to get a shape.
	 */
	public TalkTipPane(Context context, TalkTipLayout layout, int width,
			int height) {
		super(context);
		this.layout = layout;

		this.contentWidth = width;
		this.contentHeight = height;
		this.init(context);
	}

	/**
	 * Creates the paints and reads the screen size. Every constructor calls it last, after storing
	 * layout and content size, so screenWidth is set before any shape method can run.
	 */
	private void init(Context context) {
		this.context = context;

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(2);
		textPaint.setTextSize(17);
		textPaint.setFakeBoldText(true);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStyle(Paint.Style.STROKE);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.BLACK);
		borderPaint.setStyle(Paint.Style.STROKE);

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.BLACK);

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		bounds = new RectF(1, 1, 100, 20);
	}

	private int getContentWidth() {
		return contentWidth;
	}

	private int getContentHeight() {
		return contentHeight;
	}

	public final void setShapeType(int type) {
		this.shapeType = type;
	}

	/**
	 * Rebuilds the background for the current shapeType, reading shapeType and fillColor at this
	 * moment. With density 2, a 720px screen and height 100, a left bubble path spans
	 * 720-160-20=540 by 100+40=140 pixels.
	 */
	public final void setContentSize(int width, int height) {
		this.contentWidth = width;
		this.contentHeight = height;

		if (this.shapeType == 1)
			setViewAsLeftBubble();
		else if (this.shapeType == 2)
			setViewAsRightBubble();
		else if (this.shapeType == 3)
			setViewAsDeferShell();
	}

	/**
	 * Only stores the color. The current background keeps its old color until setContentSize or
	 * redrawBubble builds a new drawable.
	 */
	public final void setFillColor(int color) {
		this.fillColor = color;
	}

	/**
	 * Left bubble: a tail pointing left from x=10dp to a tip at (3dp,16dp), then a body from
	 * x=10dp to bubbleRight with 16dp rounded corners. Its bottom, contentHeight plus 20dp, equals
	 * the measured height.
	 */
	private void setViewAsLeftBubble() {
		int bubbleMargin = this.dpToPx(16.0F);
		int bubbleTailOffset = this.dpToPx(10.0F);
		// Body right edge is the screen width minus 90dp, 10dp narrower than the measured width of
		// screen width minus 80dp. With density 2 and a 720px screen that is 540 against 560.
		int bubbleRight = this.screenWidth - this.dpToPx(80.0F)
				- this.dpToPx(10.0F);
		int bubbleBottom = this.contentHeight + this.dpToPx(20.0F);
		Path bubble = new Path();
		bubble.moveTo((float) this.dpToPx(10.0F), (float) this.dpToPx(24.0F));
		bubble.lineTo((float) this.dpToPx(3.0F), (float) this.dpToPx(16.0F));
		bubble.lineTo((float) this.dpToPx(10.0F), (float) this.dpToPx(12.0F));
		// Both control points sit on the sharp corner, so the cubic rounds the corner with a 16dp
		// reach along each edge. Every other corner uses the same pattern.
		bubble.cubicTo((float) bubbleTailOffset, 0.0F, (float) bubbleTailOffset, 0.0F, (float) (bubbleTailOffset + bubbleMargin), 0.0F);
		bubble.lineTo((float) (bubbleRight - bubbleMargin), 0.0F);
		bubble.cubicTo((float) bubbleRight, 0.0F, (float) bubbleRight, 0.0F, (float) bubbleRight, (float) bubbleMargin);
		bubble.lineTo((float) bubbleRight, (float) (bubbleBottom - bubbleMargin));
		bubble.cubicTo((float) bubbleRight, (float) bubbleBottom, (float) bubbleRight, (float) bubbleBottom, (float) (bubbleRight - bubbleMargin), (float) bubbleBottom);
		bubble.lineTo((float) (bubbleTailOffset + bubbleMargin), (float) bubbleBottom);
		bubble.cubicTo((float) bubbleTailOffset, (float) bubbleBottom, (float) bubbleTailOffset, (float) bubbleBottom, (float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		// The contour is not closed explicitly. Filling joins this last point back to the start at
		// (10dp,24dp), which forms the left edge between the tail and the bottom corner.
		bubble.lineTo((float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		// The standard size is the path's own extent, and PathShape scales it to the view bounds.
		// Horizontally that is measured width over bubbleRight, for example 560/540; vertically it
		// is 1:1, since bubbleBottom equals the measured height.
		PathShape pathShape = new PathShape(bubble, (float) bubbleRight, (float) bubbleBottom);
		ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
		shapeDrawable.getPaint().setColor(this.fillColor);
		this.setBackgroundDrawable(shapeDrawable);
	}

	/**
	 * Mirror of the left bubble: the body starts at x=0 and the tail points right, from
	 * (bubbleRight,12dp) out to a tip 10dp further at 16dp and back in at 24dp.
	 */
	private void setViewAsRightBubble() {
		int bubbleMargin = this.dpToPx(16.0F);
		// A 0dp offset keeps the same path pattern as the left bubble but places the body flush
		// with x=0.
		int bubbleTailOffset = this.dpToPx(0.0F);
		int bubbleRight = this.screenWidth - this.dpToPx(80.0F)
				- this.dpToPx(10.0F);
		int bubbleBottom = this.contentHeight + this.dpToPx(20.0F);
		Path bubble = new Path();
		bubble.moveTo((float) bubbleTailOffset, (float) bubbleMargin);
		bubble.cubicTo(0.0F, 0.0F, 0.0F, 0.0F, (float) (bubbleTailOffset + bubbleMargin), 0.0F);
		bubble.lineTo((float) (bubbleRight - bubbleMargin), 0.0F);
		bubble.cubicTo((float) bubbleRight, 0.0F, (float) bubbleRight, 0.0F, (float) bubbleRight, (float) bubbleMargin);
		bubble.lineTo((float) bubbleRight, (float) this.dpToPx(12.0F));
		bubble.lineTo((float) (this.dpToPx(10.0F) + bubbleRight), (float) this.dpToPx(16.0F));
		bubble.lineTo((float) bubbleRight, (float) this.dpToPx(24.0F));
		bubble.lineTo((float) bubbleRight, (float) (bubbleBottom - bubbleMargin));
		bubble.cubicTo((float) bubbleRight, (float) bubbleBottom, (float) bubbleRight, (float) bubbleBottom, (float) (bubbleRight - bubbleMargin), (float) bubbleBottom);
		bubble.lineTo((float) (bubbleTailOffset + bubbleMargin), (float) bubbleBottom);
		bubble.cubicTo((float) bubbleTailOffset, (float) bubbleBottom, (float) bubbleTailOffset, (float) bubbleBottom, (float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		bubble.lineTo((float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		// The standard width includes the 10dp tail. With density 2 and a 720px screen it is
		// 540+20=560, the same as the measured width, so the path is drawn without horizontal
		// scaling.
		PathShape pathShape = new PathShape(bubble, (float) (bubbleRight + this.dpToPx(10.0F)), (float) bubbleBottom);
		ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
		shapeDrawable.getPaint().setColor(this.fillColor);
		this.setBackgroundDrawable(shapeDrawable);
	}

	/**
	 * White rounded ring. The outer corners have radius 10px and the inner cutout is inset 3px on
	 * each side with the same radii, so only a 3px border is painted and the inside stays
	 * see-through. fillColor is not used here, and the text paint is set to white.
	 */
	private void setViewAsDeferShell() {
		int radius = 10;
		float outerRadius = (float) radius;
		float[] outerRadius2 = new float[] { outerRadius, outerRadius,
				outerRadius, outerRadius, outerRadius, outerRadius,
				outerRadius, outerRadius };
		// For RoundRectShape this RectF gives the inner rectangle's inset from each edge, not a
		// position.
		RectF rect = new RectF(3.0F, 3.0F, 3.0F, 3.0F);
		float innerRadius = (float) radius;
		float[] innerRadius2 = new float[] { innerRadius, innerRadius,
				innerRadius, innerRadius, innerRadius, innerRadius,
				innerRadius, innerRadius };
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(
				outerRadius2, rect, innerRadius2));
		shapeDrawable.getPaint().setColor(Color.WHITE);
		this.textColor = Color.WHITE;
		this.textPaint.setColor(Color.WHITE);
		this.setBackgroundDrawable(shapeDrawable);
	}

	/**
	 * Rebuilds the background from the current shapeType, contentHeight and fillColor, using the
	 * same geometry as the three setViewAs methods. It does not touch the stored content size, so
	 * it picks up a new fill color alone.
	 */
	private void redrawBubble() {
		if (this.shapeType == 1) {
			int r = this.dpToPx(16.0F);
			int w = this.dpToPx(10.0F);
			int right = this.screenWidth - this.dpToPx(80.0F) - this.dpToPx(10.0F);
			int bottom = this.contentHeight + this.dpToPx(20.0F);
			Path pathLeft = new Path();
			pathLeft.moveTo((float) this.dpToPx(10.0F), (float) this.dpToPx(24.0F));
			pathLeft.lineTo((float) this.dpToPx(3.0F), (float) this.dpToPx(16.0F));
			pathLeft.lineTo((float) this.dpToPx(10.0F), (float) this.dpToPx(12.0F));
			pathLeft.cubicTo((float) w, 0.0F, (float) w, 0.0F, (float) (w + r), 0.0F);
			pathLeft.lineTo((float) (right - r), 0.0F);
			pathLeft.cubicTo((float) right, 0.0F, (float) right, 0.0F, (float) right, (float) r);
			pathLeft.lineTo((float) right, (float) (bottom - r));
			pathLeft.cubicTo((float) right, (float) bottom, (float) right, (float) bottom, (float) (right - r), (float) bottom);
			pathLeft.lineTo((float) (w + r), (float) bottom);
			pathLeft.cubicTo((float) w, (float) bottom, (float) w, (float) bottom, (float) w, (float) (bottom - r));
			pathLeft.lineTo((float) w, (float) (bottom - r));
			PathShape pathShape = new PathShape(pathLeft, (float) right, (float) bottom);
			ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
			shapeDrawable.getPaint().setColor(this.fillColor);
			this.setBackgroundDrawable(shapeDrawable);
		} else if (this.shapeType == 2) {
			int r = this.dpToPx(16.0F);
			int w = this.dpToPx(0.0F);
			int x = this.screenWidth - this.dpToPx(80.0F) - this.dpToPx(10.0F);
			int bottom = this.contentHeight + this.dpToPx(20.0F);
			Path pathRight = new Path();
			pathRight.moveTo((float) w, (float) r);
			pathRight.cubicTo(0.0F, 0.0F, 0.0F, 0.0F, (float) (w + r), 0.0F);
			pathRight.lineTo((float) (x - r), 0.0F);
			pathRight.cubicTo((float) x, 0.0F, (float) x, 0.0F, (float) x, (float) r);
			pathRight.lineTo((float) x, (float) this.dpToPx(12.0F));
			pathRight.lineTo((float) (this.dpToPx(10.0F) + x), (float) this.dpToPx(16.0F));
			pathRight.lineTo((float) x, (float) this.dpToPx(24.0F));
			pathRight.lineTo((float) x, (float) (bottom - r));
			pathRight.cubicTo((float) x, (float) bottom, (float) x, (float) bottom, (float) (x - r), (float) bottom);
			pathRight.lineTo((float) (w + r), (float) bottom);
			pathRight.cubicTo((float) w, (float) bottom, (float) w, (float) bottom, (float) w, (float) (bottom - r));
			pathRight.lineTo((float) w, (float) (bottom - r));
			PathShape pathShape = new PathShape(pathRight, (float) (x + this.dpToPx(10.0F)), (float) bottom);
			ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
			shapeDrawable.getPaint().setColor(this.fillColor);
			this.setBackgroundDrawable(shapeDrawable);
		} else if (this.shapeType == 3) {
			this.setViewAsDeferShell();
		}

	}

	/**
	 * Builds the same drawable as setViewAsLeftBubble from the same fields.
	 */
	private void applyLeftBubble() {
		int bubbleMargin = this.dpToPx(16.0F);
		int bubbleTailOffset = this.dpToPx(10.0F);
		int bubbleRight = this.screenWidth - this.dpToPx(80.0F)
				- this.dpToPx(10.0F);
		int bubbleBottom = this.contentHeight + this.dpToPx(20.0F);
		Path bubble = new Path();
		bubble.moveTo((float) this.dpToPx(10.0F), (float) this.dpToPx(24.0F));
		bubble.lineTo((float) this.dpToPx(3.0F), (float) this.dpToPx(16.0F));
		bubble.lineTo((float) this.dpToPx(10.0F), (float) this.dpToPx(12.0F));
		bubble.cubicTo((float) bubbleTailOffset, 0.0F, (float) bubbleTailOffset, 0.0F, (float) (bubbleTailOffset + bubbleMargin), 0.0F);
		bubble.lineTo((float) (bubbleRight - bubbleMargin), 0.0F);
		bubble.cubicTo((float) bubbleRight, 0.0F, (float) bubbleRight, 0.0F, (float) bubbleRight, (float) bubbleMargin);
		bubble.lineTo((float) bubbleRight, (float) (bubbleBottom - bubbleMargin));
		bubble.cubicTo((float) bubbleRight, (float) bubbleBottom, (float) bubbleRight, (float) bubbleBottom, (float) (bubbleRight - bubbleMargin), (float) bubbleBottom);
		bubble.lineTo((float) (bubbleTailOffset + bubbleMargin), (float) bubbleBottom);
		bubble.cubicTo((float) bubbleTailOffset, (float) bubbleBottom, (float) bubbleTailOffset, (float) bubbleBottom, (float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		bubble.lineTo((float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		PathShape pathShape = new PathShape(bubble, (float) bubbleRight, (float) bubbleBottom);
		ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
		shapeDrawable.getPaint().setColor(this.fillColor);
		this.setBackgroundDrawable(shapeDrawable);
	}

	/**
	 * Builds the same drawable as setViewAsRightBubble from the same fields.
	 */
	private void applyRightBubble() {
		int bubbleMargin = this.dpToPx(16.0F);
		int bubbleTailOffset = this.dpToPx(0.0F);
		int bubbleRight = this.screenWidth - this.dpToPx(80.0F)
				- this.dpToPx(10.0F);
		int bubbleBottom = this.contentHeight + this.dpToPx(20.0F);
		Path bubble = new Path();
		bubble.moveTo((float) bubbleTailOffset, (float) bubbleMargin);
		bubble.cubicTo(0.0F, 0.0F, 0.0F, 0.0F, (float) (bubbleTailOffset + bubbleMargin), 0.0F);
		bubble.lineTo((float) (bubbleRight - bubbleMargin), 0.0F);
		bubble.cubicTo((float) bubbleRight, 0.0F, (float) bubbleRight, 0.0F, (float) bubbleRight, (float) bubbleMargin);
		bubble.lineTo((float) bubbleRight, (float) this.dpToPx(12.0F));
		bubble.lineTo((float) (this.dpToPx(10.0F) + bubbleRight), (float) this.dpToPx(16.0F));
		bubble.lineTo((float) bubbleRight, (float) this.dpToPx(24.0F));
		bubble.lineTo((float) bubbleRight, (float) (bubbleBottom - bubbleMargin));
		bubble.cubicTo((float) bubbleRight, (float) bubbleBottom, (float) bubbleRight, (float) bubbleBottom, (float) (bubbleRight - bubbleMargin), (float) bubbleBottom);
		bubble.lineTo((float) (bubbleTailOffset + bubbleMargin), (float) bubbleBottom);
		bubble.cubicTo((float) bubbleTailOffset, (float) bubbleBottom, (float) bubbleTailOffset, (float) bubbleBottom, (float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		bubble.lineTo((float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		PathShape pathShape = new PathShape(bubble, (float) (bubbleRight + this.dpToPx(10.0F)), (float) bubbleBottom);
		ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
		shapeDrawable.getPaint().setColor(this.fillColor);
		this.setBackgroundDrawable(shapeDrawable);
	}

	/**
	 * Builds the same white ring as setViewAsDeferShell and sets the text color to white the same
	 * way.
	 */
	private void applyRoundRect() {
		int radius = 10;
		float outerRadius = (float) radius;
		float[] outerRadius2 = new float[] { outerRadius, outerRadius,
				outerRadius, outerRadius, outerRadius, outerRadius,
				outerRadius, outerRadius };
		RectF rect = new RectF(3.0F, 3.0F, 3.0F, 3.0F);
		float innerRadius = (float) radius;
		float[] innerRadius2 = new float[] { innerRadius, innerRadius,
				innerRadius, innerRadius, innerRadius, innerRadius,
				innerRadius, innerRadius };
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(
				outerRadius2, rect, innerRadius2));
		shapeDrawable.getPaint().setColor(Color.WHITE);
		this.textColor = Color.WHITE;
		this.textPaint.setColor(this.textColor);
		this.setBackgroundDrawable(shapeDrawable);
	}

	/**
	 * Strokes the bubble edge for types 1 and 2, just inside the fill so the black line sits on
	 * its border; other types draw nothing. Type 1 takes its size from the view's actual width and
	 * height, type 2 from screenWidth and contentHeight.
	 */
	private void drawShapeOutline(Canvas canvas) {
		if (this.shapeType == 1) {
			int left = this.dpToPx(12.0F);
			int top = this.dpToPx(1.0F);
			// Inset 2dp from the right and 1dp from the top and bottom, so the hairline stays
			// inside the view.
			int right = this.getWidth() - this.dpToPx(2.0F);
			int bottom = this.getHeight() - top;
			int r = this.dpToPx(16.0F);
			Path outline = new Path();
			// The outline tail runs from (12dp,23dp) to a tip at (5dp,16dp), 2dp to the right of
			// the fill's tip at 3dp.
			outline.moveTo((float) this.dpToPx(12.0F), (float) this.dpToPx(23.0F));
			outline.lineTo((float) this.dpToPx(5.0F), (float) this.dpToPx(16.0F));
			outline.lineTo((float) this.dpToPx(11.0F), (float) this.dpToPx(13.0F));
			outline.cubicTo((float) left, (float) top, (float) left, (float) top, (float) (r + left), (float) top);
			outline.lineTo((float) (right - r), (float) top);
			outline.cubicTo((float) right, (float) top, (float) right, (float) top, (float) right, (float) r);
			outline.lineTo((float) right, (float) (bottom - r));
			outline.cubicTo((float) right, (float) bottom, (float) right, (float) bottom, (float) (right - r), (float) bottom);
			outline.lineTo((float) (r + left), (float) bottom);
			outline.cubicTo((float) left, (float) bottom, (float) left, (float) bottom, (float) left, (float) (bottom - r));
			outline.lineTo((float) left, (float) (bottom - r));
			canvas.drawPath(outline, this.strokePaint);
		} else if (this.shapeType == 2) {
			int r = this.dpToPx(16.0F);
			int left = this.dpToPx(1.0F);
			int top = this.dpToPx(1.0F);
			// The right edge is the screen width minus 91dp, 1dp inside the fill's body edge. With
			// density 2 and a 720px screen it is 538, and the tail tip 8dp further out lands at
			// 554, inside the 560px view.
			int right = this.screenWidth - this.dpToPx(80.0F) - this.dpToPx(11.0F);
			int bottom = this.contentHeight + this.dpToPx(20.0F) - top;
			Path outline = new Path();
			outline.moveTo((float) left, (float) r);
			outline.cubicTo((float) left, (float) top, (float) left, (float) top, (float) (r + left), (float) top);
			outline.lineTo((float) (right - r), (float) top);
			outline.cubicTo((float) right, (float) top, (float) right, (float) top, (float) right, (float) r);
			outline.lineTo((float) right, (float) this.dpToPx(13.0F));
			outline.lineTo((float) (this.dpToPx(8.0F) + right), (float) this.dpToPx(16.0F));
			outline.lineTo((float) right, (float) this.dpToPx(24.0F));
			outline.lineTo((float) right, (float) (bottom - r));
			outline.cubicTo((float) right, (float) bottom, (float) right, (float) bottom, (float) (right - r), (float) bottom);
			outline.lineTo((float) (r + left), (float) bottom);
			outline.cubicTo((float) left, (float) bottom, (float) left, (float) bottom, (float) left, (float) (bottom - r));
			outline.lineTo((float) left, (float) (bottom - r));
			canvas.drawPath(outline, this.borderPaint);
		}
	}

	/**
	 * Draws the same path as the type 1 branch of drawShapeOutline, whatever shapeType holds.
	 */
	private void drawLeftOutline(Canvas canvas) {
		int bubbleMargin = this.dpToPx(12.0F);
		int bubbleTopOffset = this.dpToPx(1.0F);
		int bubbleRight = this.getWidth() - this.dpToPx(2.0F);
		int bubbleBottom = this.getHeight() - this.dpToPx(1.0F);
		int bubbleRadius = this.dpToPx(16.0F);
		Path bubble = new Path();
		bubble.moveTo((float) this.dpToPx(12.0F), (float) this.dpToPx(23.0F));
		bubble.lineTo((float) this.dpToPx(5.0F), (float) this.dpToPx(16.0F));
		bubble.lineTo((float) this.dpToPx(11.0F), (float) this.dpToPx(13.0F));
		bubble.cubicTo((float) bubbleMargin,
				(float) bubbleTopOffset, (float) bubbleMargin,
				(float) bubbleTopOffset, (float) (bubbleMargin + bubbleRadius),
				(float) bubbleTopOffset);
		bubble.lineTo((float) (bubbleRight - bubbleRadius),
				(float) bubbleTopOffset);
		bubble.cubicTo((float) bubbleRight, (float) bubbleTopOffset,
				(float) bubbleRight, (float) bubbleTopOffset,
				(float) bubbleRight, (float) bubbleRadius);
		bubble.lineTo((float) bubbleRight,
				(float) (bubbleBottom - bubbleRadius));
		bubble.cubicTo((float) bubbleRight, (float) bubbleBottom,
				(float) bubbleRight, (float) bubbleBottom,
				(float) (bubbleRight - bubbleRadius), (float) bubbleBottom);
		bubble.lineTo((float) (bubbleMargin + bubbleRadius),
				(float) bubbleBottom);
		bubble.cubicTo((float) bubbleMargin, (float) bubbleBottom,
				(float) bubbleMargin, (float) bubbleBottom, (float) bubbleMargin,
				(float) (bubbleBottom - bubbleRadius));
		bubble.lineTo((float) bubbleMargin, (float) (bubbleBottom - bubbleRadius));
		canvas.drawPath(bubble, this.strokePaint);
	}

	/**
	 * Draws the same path as the type 2 branch of drawShapeOutline, whatever shapeType holds.
	 */
	private void drawRightOutline(Canvas canvas) {
		int bubbleMargin = this.dpToPx(16.0F);
		int bubbleTailOffset = this.dpToPx(1.0F);
		int bubbleTopOffset = this.dpToPx(1.0F);
		int bubbleRight = this.screenWidth - this.dpToPx(80.0F)
				- this.dpToPx(11.0F);
		int bubbleBottom = this.contentHeight + this.dpToPx(20.0F)
				- bubbleTopOffset;
		Path bubble = new Path();
		bubble.moveTo((float) bubbleTailOffset, (float) bubbleMargin);
		bubble.cubicTo((float) bubbleTailOffset, (float) bubbleTopOffset,
				(float) bubbleTailOffset, (float) bubbleTopOffset,
				(float) (bubbleTailOffset + bubbleMargin), (float) bubbleTopOffset);
		bubble.lineTo((float) (bubbleRight - bubbleMargin),
				(float) bubbleTopOffset);
		bubble.cubicTo((float) bubbleRight, (float) bubbleTopOffset,
				(float) bubbleRight, (float) bubbleTopOffset,
				(float) bubbleRight, (float) bubbleMargin);
		bubble.lineTo((float) bubbleRight, (float) this.dpToPx(13.0F));
		bubble.lineTo(
				(float) (this.dpToPx(8.0F) + bubbleRight),
				(float) this.dpToPx(16.0F));
		bubble.lineTo((float) bubbleRight, (float) this.dpToPx(24.0F));
		bubble.lineTo((float) bubbleRight,
				(float) (bubbleBottom - bubbleMargin));
		bubble.cubicTo((float) bubbleRight, (float) bubbleBottom,
				(float) bubbleRight, (float) bubbleBottom,
				(float) (bubbleRight - bubbleMargin), (float) bubbleBottom);
		bubble.lineTo((float) (bubbleTailOffset + bubbleMargin),
				(float) bubbleBottom);
		bubble.cubicTo((float) bubbleTailOffset, (float) bubbleBottom,
				(float) bubbleTailOffset, (float) bubbleBottom,
				(float) bubbleTailOffset,
				(float) (bubbleBottom - bubbleMargin));
		bubble.lineTo((float) bubbleTailOffset, (float) (bubbleBottom - bubbleMargin));
		canvas.drawPath(bubble, this.borderPaint);
	}

	/**
	 * View.draw paints the background drawable before calling onDraw, so the outline lands on top
	 * of the fill. The super call comes last and adds nothing of its own.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		int bubbleMargin;
		int bubbleTopOffset;
		int bubbleRight;
		int bubbleBottom;
		int bubbleRadius;
		Path bubble;
		if (this.shapeType == 1) {
			bubbleMargin = this.dpToPx(12.0F);
			bubbleTopOffset = this.dpToPx(1.0F);
			// The type 1 outline follows the size the layout actually gave the view, not the
			// screen-based formula.
			bubbleRight = this.getWidth() - this.dpToPx(2.0F);
			bubbleBottom = this.getHeight() - this.dpToPx(1.0F);
			bubbleRadius = this.dpToPx(16.0F);
			bubble = new Path();
			bubble.moveTo((float) this.dpToPx(12.0F),
					(float) this.dpToPx(23.0F));
			bubble.lineTo((float) this.dpToPx(5.0F),
					(float) this.dpToPx(16.0F));
			bubble.lineTo((float) this.dpToPx(11.0F),
					(float) this.dpToPx(13.0F));
			bubble.cubicTo((float) bubbleMargin,
					(float) bubbleTopOffset, (float) bubbleMargin,
					(float) bubbleTopOffset, (float) (bubbleMargin + bubbleRadius),
					(float) bubbleTopOffset);
			bubble.lineTo((float) (bubbleRight - bubbleRadius),
					(float) bubbleTopOffset);
			bubble.cubicTo((float) bubbleRight, (float) bubbleTopOffset,
					(float) bubbleRight, (float) bubbleTopOffset,
					(float) bubbleRight, (float) bubbleRadius);
			bubble.lineTo((float) bubbleRight,
					(float) (bubbleBottom - bubbleRadius));
			bubble.cubicTo((float) bubbleRight, (float) bubbleBottom,
					(float) bubbleRight, (float) bubbleBottom,
					(float) (bubbleRight - bubbleRadius), (float) bubbleBottom);
			bubble.lineTo((float) (bubbleMargin + bubbleRadius),
					(float) bubbleBottom);
			bubble.cubicTo((float) bubbleMargin, (float) bubbleBottom,
					(float) bubbleMargin, (float) bubbleBottom,
					(float) bubbleMargin, (float) (bubbleBottom - bubbleRadius));
			bubble.lineTo((float) bubbleMargin,
					(float) (bubbleBottom - bubbleRadius));
			canvas.drawPath(bubble, this.strokePaint);
		} else if (this.shapeType == 2) {
			// In this branch the locals carry other roles: bubbleTopOffset is the left x (1dp),
			// bubbleRight the top y (1dp), bubbleBottom the right x (screen width minus 91dp), and
			// bubbleRadius the bottom y (contentHeight plus 20dp minus 1dp). bubbleMargin is the
			// 16dp corner reach. The traced path equals drawRightOutline.
			bubbleMargin = this.dpToPx(16.0F);
			bubbleTopOffset = this.dpToPx(1.0F);
			bubbleRight = this.dpToPx(1.0F);
			bubbleBottom = this.screenWidth - this.dpToPx(80.0F)
					- this.dpToPx(11.0F);
			bubbleRadius = this.contentHeight + this.dpToPx(20.0F)
					- bubbleRight;
			bubble = new Path();
			bubble.moveTo((float) bubbleTopOffset, (float) bubbleMargin);
			bubble.cubicTo((float) bubbleTopOffset, (float) bubbleRight,
					(float) bubbleTopOffset, (float) bubbleRight,
					(float) (bubbleTopOffset + bubbleMargin), (float) bubbleRight);
			bubble.lineTo((float) (bubbleBottom - bubbleMargin),
					(float) bubbleRight);
			bubble.cubicTo((float) bubbleBottom, (float) bubbleRight,
					(float) bubbleBottom, (float) bubbleRight,
					(float) bubbleBottom, (float) bubbleMargin);
			bubble.lineTo((float) bubbleBottom, (float) this.dpToPx(13.0F));
			bubble.lineTo(
					(float) (this.dpToPx(8.0F) + bubbleBottom),
					(float) this.dpToPx(16.0F));
			bubble.lineTo((float) bubbleBottom, (float) this.dpToPx(24.0F));
			bubble.lineTo((float) bubbleBottom,
					(float) (bubbleRadius - bubbleMargin));
			bubble.cubicTo((float) bubbleBottom, (float) bubbleRadius,
					(float) bubbleBottom, (float) bubbleRadius,
					(float) (bubbleBottom - bubbleMargin), (float) bubbleRadius);
			bubble.lineTo((float) (bubbleTopOffset + bubbleMargin),
					(float) bubbleRadius);
			bubble.cubicTo((float) bubbleTopOffset, (float) bubbleRadius,
					(float) bubbleTopOffset, (float) bubbleRadius,
					(float) bubbleTopOffset,
					(float) (bubbleRadius - bubbleMargin));
			bubble.lineTo((float) bubbleTopOffset,
					(float) (bubbleRadius - bubbleMargin));
			canvas.drawPath(bubble, this.borderPaint);
		}

		super.onDraw(canvas);
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel. For example, 3dp at density 1.5 is
	 * 4.5, plus 0.5 gives 5.0, which truncates to 5. Each term is rounded separately, so a sum of
	 * converted values can differ by a pixel from converting the sum.
	 */
	private int dpToPx(float dp) {
		float density = this.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

	/**
	 * Formats the current time as year-month-day and 24-hour time to the second, using the default
	 * locale and time zone, with a new formatter on each call.
	 */
	private static String formatTimestamp() {
		return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
				.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Applies the same size rule as onMeasure.
	 */
	private void measureContent() {
		int width = this.screenWidth - this.dpToPx(80.0F);
		int height = this.contentHeight + this.dpToPx(20.0F);
		this.setMeasuredDimension(width, height);
	}

	/**
	 * The super result is overwritten, so the parent's measure specs have no effect. Width is the
	 * screen width minus 80dp and height is contentHeight plus 20dp: 560 by 140 with density 2, a
	 * 720px screen and contentHeight 100. Before any content size is set, the height is just 20dp.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Android 프레임웍 내장 onMeasure - super를 호출해서 measuredWidth/Height 값을 세팅해줌.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int width = this.screenWidth - this.dpToPx(80.0F);
		int height = this.contentHeight + this.dpToPx(20.0F);
		this.setMeasuredDimension(width, height);
	}
}
