/*
 * Base view for an on-screen keypad: subclasses supply the layout, build the KeyButton array and
 * react to key events. Each constructor runs initialize, which registers the touch and click
 * listeners, calls loadLayout, picks key margins by screen size and then calls buildKeys. onTouch
 * hit-tests up to two pointers against the keys' draw rectangles, tracks the keys they hold in
 * activeKey and secondKey, and moves keys between pressed (100) and released (101). Each change
 * made through setButtonState goes to onButtonEvent, which calls performClick, handleKey and the
 * optional listener. onDraw paints every key, and onMeasure caps the height.
 */
package com.raltetix.rs.activity.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

public abstract class RSAbstractKeyboard
extends View
implements View.OnClickListener, View.OnTouchListener, ButtonListener {
    private final String tag = "RSAbstractKeyboard";
    protected ButtonListener listener = null;
    protected Context context;
    protected KeyButton[] keys = null;
    /**
     * Keys held by the first and second pointer, used to release the right key when a pointer
     * lifts or moves.
     */
    protected KeyButton activeKey = null;
    protected KeyButton secondKey = null;
    protected boolean touchEnabled = false;
    protected int padding = 0;
    protected int gap = 0;
    protected int keyMarginX = 8;
    protected int keyMarginY = 10;
    /** The keypad's design size, set by the subclass in buildKeys. */
    protected int keypadWidth;
    protected int keypadHeight;

    /**
     * loadLayout and buildKeys run inside this class's constructor, before any subclass field
     * initialisers, so a subclass cannot rely on its own initialised fields in them.
     */
    protected abstract void buildKeys();

    protected abstract void handleKey(KeyInput input);

    protected abstract void loadLayout(Context context);

    public RSAbstractKeyboard(Context context) {
        super(context);
        this.initialize(context);
    }

    public RSAbstractKeyboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initialize(context);
    }

    public RSAbstractKeyboard(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initialize(context);
    }

    /**
     * Touch is enabled before buildKeys runs, and margins are set before it too, so key building
     * can read them.
     */
    private void initialize(Context context) {
        this.context = context;
        this.setOnTouchListener(this);
        this.loadLayout(context);
        this.setOnClickListener(this);
        this.configureLayout(context);
        this.touchEnabled = true;
        this.buildKeys();
    }

    /**
     * The context must be an Activity or the cast throws; large screens get margins of 8/10,
     * others 3/5.
     */
    private void configureLayout(Context context) {
        if (AppUtil.isLargeScreen((Activity)context)) {
            this.keyMarginX = 8;
            this.keyMarginY = 10;
        } else {
            this.keyMarginX = 3;
            this.keyMarginY = 5;
        }
    }

    /**
     * Every slot must be non-null here, unlike onDraw, which skips null slots.
     */
    private void loadBitmaps() {
        if (this.keys != null) {
            int count = this.keys.length;
            for (int i = 0; i < count; ++i) {
                this.keys[i].loadBitmaps();
            }
        }
    }

    private void recycleButtons() {
        if (this.keys != null) {
            int count = this.keys.length;
            for (int i = 0; i < count; ++i) {
                this.keys[i].recycleBitmaps();
            }
        }
    }

    /**
     * After this the keys array is null, so onDraw, findButtonAt and releaseAll do nothing and no
     * listener is called.
     */
    public void destroy() {
        this.listener = null;
        if (this.keys != null) {
            int count = this.keys.length;
            int i = 0;
            do {
                if (i >= count) break;
                this.keys[i].destroy();
                this.keys[i] = null;
                ++i;
            } while (true);
        }
        this.keys = null;
        this.activeKey = null;
        this.secondKey = null;
    }

    private void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    private void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.keys != null) {
            int count = this.keys.length;
            for (int i = 0; i < count; ++i) {
                if (this.keys[i] == null) continue;
                this.keys[i].draw(canvas);
            }
        }
    }

    /**
     * Always consumes the event, including when more than two pointers are down or touch is
     * disabled.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() > 2) {
            return true;
        }
        if (!this.touchEnabled) {
            return true;
        }
        try {
            // The second pointer goes down/up, so hit-test that pointer instead of the first
            float x = motionEvent.getPointerCount() > 1 && (motionEvent.getAction() == MotionEvent.ACTION_POINTER_2_DOWN || motionEvent.getAction() == MotionEvent.ACTION_POINTER_2_UP) ? motionEvent.getX(1) : motionEvent.getX();
            float y = motionEvent.getPointerCount() > 1 && (motionEvent.getAction() == MotionEvent.ACTION_POINTER_2_DOWN || motionEvent.getAction() == MotionEvent.ACTION_POINTER_2_UP) ? motionEvent.getY(1) : motionEvent.getY();
            KeyButton keyButton = this.findButtonAt(x, y);
            // A touch outside every key is ignored unless it is the final up; then both tracked
            // keys are released with events, and every key is silently reset.
            if (keyButton == null) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.setButtonState(this.activeKey, 101);
                    this.setButtonState(this.secondKey, 101);
                    this.releaseAll();
                    this.invalidate();
                }
                return true;
            }
            switch (motionEvent.getAction()) {
                // The second pointer lifts: its key is released with an event, and a different
                // secondKey is reset silently.
                case MotionEvent.ACTION_POINTER_2_UP: {
                    this.setButtonState(keyButton, 101);
                    RSAbstractKeyboard.releasePrevious(keyButton, this.secondKey);
                    break;
                }
                // A second finger landing releases the first finger's key before pressing its own.
                case MotionEvent.ACTION_POINTER_2_DOWN: {
                    this.setButtonState(this.activeKey, 101);
                    this.setButtonState(keyButton, 100);
                    this.secondKey = keyButton;
                    break;
                }
                // The last pointer lifts: the key under it is released with an event, and any
                // other tracked key is reset silently.
                case MotionEvent.ACTION_UP: {
                    this.setButtonState(keyButton, 101);
                    RSAbstractKeyboard.releasePrevious(keyButton, this.activeKey);
                    RSAbstractKeyboard.releasePrevious(keyButton, this.secondKey);
                    break;
                }
                // Pointer 0 lifts while another stays down; secondKey is kept.
                case MotionEvent.ACTION_POINTER_UP: {
                    this.setButtonState(keyButton, 101);
                    RSAbstractKeyboard.releasePrevious(keyButton, this.activeKey);
                    break;
                }
                // Pointer index 0 goes down while another is down; both tracked keys are released
                // before the new one is pressed.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    this.setButtonState(this.activeKey, 101);
                    this.setButtonState(this.secondKey, 101);
                    this.setButtonState(keyButton, 100);
                    this.activeKey = keyButton;
                    break;
                }
                // Sliding one finger from key A onto key B resets A silently and presses B with an
                // event; moving within B fires nothing, because setButtonState ignores unchanged
                // states.
                case MotionEvent.ACTION_MOVE: {
                    if (motionEvent.getPointerCount() != 1) break;
                    RSAbstractKeyboard.releasePrevious(keyButton, this.activeKey);
                    RSAbstractKeyboard.releasePrevious(keyButton, this.secondKey);
                    this.setButtonState(keyButton, 100);
                    this.activeKey = keyButton;
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    this.setButtonState(keyButton, 100);
                    this.activeKey = keyButton;
                    break;
                }
            }
            this.invalidate();
            return true;
        }
        catch (Exception exception) {
            RemoteLog.errorException("RSAbstractKeyboard", exception);
            this.releaseAll();
            this.invalidate();
            return true;
        }
    }

    @Override
    public final void onButtonEvent(KeyInput keyInput) {
        if (keyInput.getState() == 101) {
            this.performClick();
        }
        this.handleKey(keyInput);
        if (this.listener != null) {
            this.listener.onButtonEvent(keyInput);
        }
    }

    /**
     * Only real changes on non-null keys notify, which stops repeated move events from firing
     * duplicate presses.
     */
    private void setButtonState(KeyButton keyButton, int state) {
        if (keyButton == null || keyButton.getState() == state) {
            return;
        }
        keyButton.setState(state);
        this.onButtonEvent(keyButton);
    }

    /**
     * Changes state without calling onButtonEvent, so the key released here sends no event.
     */
    private static void releasePrevious(KeyButton current, KeyButton previous) {
        if (previous != null && current != null && previous != current) {
            previous.setState(101);
        }
    }

    /**
     * Also silent: no events are sent for the keys it resets.
     */
    private void releaseAll() {
        if (this.keys != null) {
            int count = this.keys.length;
            for (int i = 0; i < count; ++i) {
                this.keys[i].setState(101);
            }
        }
    }

    /**
     * Returns the first key in array order whose inclusive draw rectangle holds the point, so a
     * shared edge goes to the earlier key; the gaps made by the insets match no key.
     */
    private KeyButton findButtonAt(float x, float y) {
        if (this.keys != null) {
            int count = this.keys.length;
            for (int i = 0; i < count; ++i) {
                float left = this.keys[i].getDrawLeft();
                float width = this.keys[i].getDrawWidth();
                float top = this.keys[i].getDrawTop();
                float height = this.keys[i].getDrawHeight();
                if (!(x >= left) || !(x <= left + width) || !(y >= top) || !(y <= top + height)) continue;
                return this.keys[i];
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    private int keypadMaxHeight() {
        return this.context.getResources().getDimensionPixelSize(R.dimen.keypad_maxheight);
    }

    /**
     * Rounds to the nearest pixel, for example 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    private int dpToPx(float dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    /**
     * The height is always forced EXACTLY to the smaller of the offered size and the maximum, for
     * example 900 offered and a 600 cap give 600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = this.keypadMaxHeight();
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeight), View.MeasureSpec.EXACTLY));
    }
}
