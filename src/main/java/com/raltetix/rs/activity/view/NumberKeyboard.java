/*
 * Builds an on-screen numeric keypad as a RelativeLayout of twelve buttons in four rows of three:
 * 1-3, 4-6, 7-9, then delete, 0 and OK. Each button is placed at an absolute offset given by its
 * left and top margins from the layout's top-left corner. Clicks reach the keypad through listener
 * objects built with this instance. The digit methods splice a character into the attached
 * EditText at its selection start, and the delete path drops the character before it, keeping the
 * cursor inside the text. setEditText must run before any key edits text, and the OK path hands
 * control to the current activity's confirmInput.
 */
package com.raltetix.rs.activity.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.raltetix.commons.reflect.ReflectionHelper2;
import com.raltetix.rs.activity.edit.ManualConnActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.StringCipher;

/**
 * Keys live in the twelve button fields. The layout builders assign them, and relayoutKeys and
 * setKeysEnabled later read them, so any builder that runs must assign all twelve first.
 */
public class NumberKeyboard extends RelativeLayout {
	
	/**
	 * Spacing in dp, not pixels, since every use goes through dpToPx. The row step margin + 47
	 * comes to 52 dp, the same row height the other builders use.
	 */
	private final int		margin		= 5;
	private Context			context;
	private Paint			paint;
	
	private Button			button0;
	private Button			button1;
	private Button			button2;
	private Button			button3;
	private Button			button4;
	private Button			button5;
	private Button			button6;
	private Button			button7;
	private Button			button8;
	private Button			button9;
	private Button			buttonDelete;
	private Button			buttonOk;
	/**
	 * Target of every edit. It is package-private and null until setEditText runs, so a digit or
	 * delete press before then throws NullPointerException in the edit helpers.
	 */
	EditText				editText;
	private int				unusedCounter;
	/**
	 * Display width in pixels, captured once at construction. Key widths do not use it; they are
	 * recomputed by computeKeyWidth on each call.
	 */
	private int				screenWidth;
	
	/**
	 * Builds the default grid directly, in this order: the reflective call, then context and
	 * display width, then each key's params, listener, background and addView in row order. Every
	 * key is computeKeyWidth wide, so at density 2 on a 720 px display each key is (720 - 40) / 3
	 * = 226 px.
	 */
	public NumberKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Best-effort reflective setup; any failure is ignored
		try {
			// readSystemConstant gets a name produced at run time by StringCipher.decrypt, and the
			// constant it returns is passed with the value 1 to putSystemInt. Because the catch is
			// empty, a failure here leaves no trace and the keys below are still built.
			ReflectionHelper2.putSystemInt(context,
					ReflectionHelper2.readSystemConstant(StringCipher
							.decrypt("saXxpWgsAeS701jt9//zwH5pL676CfJ3SPoeDBsCvYI=")),
					Integer.valueOf(1));
		} catch (Exception ex) {
		}
		
		// context must be assigned before the first computeKeyWidth call, since that method reads
		// this field to reach the window service.
		this.context = context;
		screenWidth = ((WindowManager) this.context
				.getSystemService(android.content.Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// Button: 1
		RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		// RelativeLayout puts a child with no alignment rules at its top-left, so the left and top
		// margins act as x and y; at density 2 this key sits at (10, 10). The right margin 1 and
		// bottom margin 25 are raw pixels and do not pass through dpToPx.
		l1.setMargins(dpToPx(margin), dpToPx(margin), 1, 25);
		button1 = new Button(this.context);
		button1.setOnClickListener(new KeyboardAction000A(this));
		button1.setBackgroundResource(R.drawable.boardkey_01);
		button1.setLayoutParams(l1);
		addView(button1);
		
		// Button: 2
		RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		// Second column x is gap + key width + gap: 10 + 226 + 10 = 246 px at density 2 on a 720
		// px display.
		l2.setMargins(dpToPx(margin) + computeKeyWidth() + dpToPx(margin),
				dpToPx(margin), 1, 25);
		button2 = new Button(this.context);
		button2.setOnClickListener(new KeyboardAction100B(this));
		button2.setBackgroundResource(R.drawable.boardkey_02);
		button2.setLayoutParams(l2);
		addView(button2);
		
		// Button: 3
		RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		// Third column adds another key width and gap: 10 + 226 + 10 + 226 + 10 = 482 px in the
		// same example. The key then ends at 708, 12 px short of the right edge.
		l3.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin)
						+ computeKeyWidth() + dpToPx(margin), dpToPx(margin),
				1, 25);
		button3 = new Button(this.context);
		button3.setOnClickListener(new KeyboardAction200B(this));
		button3.setBackgroundResource(R.drawable.boardkey_03);
		button3.setLayoutParams(l3);
		addView(button3);
		
		// Button: 4
		RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		// dpToPx((float)(margin + 47)) is one 52 dp row step, so this second row's top is 10 + 104
		// = 114 px at density 2.
		l4.setMargins(
				dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)), 1, 25);
		button4 = new Button(this.context);
		button4.setOnClickListener(new KeyboardAction300B(this));
		button4.setBackgroundResource(R.drawable.boardkey_04);
		button4.setLayoutParams(l4);
		addView(button4);
		
		// Button: 5
		RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l5.setMargins(dpToPx(margin) + computeKeyWidth() + dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)), 1, 25);
		button5 = new Button(this.context);
		button5.setOnClickListener(new KeyboardAction400B(this));
		button5.setBackgroundResource(R.drawable.boardkey_05);
		button5.setLayoutParams(l5);
		addView(button5);
		
		// Button: 6
		RelativeLayout.LayoutParams l6 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l6.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin)
						+ computeKeyWidth() + dpToPx(margin), dpToPx(margin)
						+ dpToPx((float) (margin + 47)), 1, 25);
		button6 = new Button(this.context);
		button6.setOnClickListener(new KeyboardAction500C(this));
		button6.setBackgroundResource(R.drawable.boardkey_06);
		button6.setLayoutParams(l6);
		addView(button6);
		
		// Button: 7
		RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		// The row step is converted to pixels once and then doubled, giving 10 + 104 * 2 = 218 px
		// at density 2, so rounding happens only once per step.
		l7.setMargins(
				dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 2, 1, 25);
		button7 = new Button(this.context);
		button7.setOnClickListener(new KeyboardAction600C(this));
		button7.setBackgroundResource(R.drawable.boardkey_07);
		button7.setLayoutParams(l7);
		addView(button7);
		
		// Button: 8
		RelativeLayout.LayoutParams l8 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l8.setMargins(dpToPx(margin) + computeKeyWidth() + dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 2, 1, 25);
		button8 = new Button(this.context);
		button8.setOnClickListener(new KeyboardAction700C(this));
		button8.setBackgroundResource(R.drawable.boardkey_08);
		button8.setLayoutParams(l8);
		addView(button8);
		
		// Button: 9
		RelativeLayout.LayoutParams l9 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l9.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin)
						+ computeKeyWidth() + dpToPx(margin), dpToPx(margin)
						+ dpToPx((float) (margin + 47)) * 2, 1, 25);
		button9 = new Button(this.context);
		button9.setOnClickListener(new KeyboardAction800C(this));
		button9.setBackgroundResource(R.drawable.boardkey_09);
		button9.setLayoutParams(l9);
		addView(button9);
		
		// Button: Delete
		RelativeLayout.LayoutParams lD = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		// Last row top is 10 + 104 * 3 = 322 px at density 2, and its bottom margin is 0 rather
		// than the 25 used on the rows above.
		lD.setMargins(
				dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 3, 1, 0);
		buttonDelete = new Button(this.context);
		buttonDelete.setOnClickListener(new KeyboardAction900A(this));
		buttonDelete.setBackgroundResource(R.drawable.boardkey_del);
		buttonDelete.setLayoutParams(lD);
		addView(buttonDelete);
		
		// Button: 0
		RelativeLayout.LayoutParams l0 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		// 0 takes the middle column of the last row, with delete to its left and OK to its right.
		l0.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 3, 1, 0);
		button0 = new Button(this.context);
		button0.setOnClickListener(new KeyboardAction1000A(this));
		button0.setBackgroundResource(R.drawable.boardkey_00);
		button0.setLayoutParams(l0);
		addView(button0);
		
		// Button: Ok
		RelativeLayout.LayoutParams lOk = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		lOk.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin)
						+ computeKeyWidth() + dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 3, 1, 0);
		buttonOk = new Button(this.context);
		buttonOk.setOnClickListener(new KeyboardAction1100A(this));
		buttonOk.setBackgroundResource(R.drawable.boardkey_ok);
		buttonOk.setLayoutParams(lOk);
		addView(buttonOk);
	}
	
	/**
	 * Runs the same steps as the constructor for the given context and adds a fresh set of twelve
	 * buttons with addView. If keys already exist, the new ones become further children and the
	 * button fields are repointed at them, while the earlier buttons stay in the layout.
	 */
	private void initKeyboard(Context context) {
		// Best-effort reflective setup; any failure is ignored
		try {
			ReflectionHelper2.putSystemInt(context,
					ReflectionHelper2.readSystemConstant(StringCipher
							.decrypt("saXxpWgsAeS701jt9//zwH5pL676CfJ3SPoeDBsCvYI=")),
					Integer.valueOf(1));
		} catch (Exception ex) {
		}
		
		this.context = context;
		screenWidth = ((WindowManager) this.context
				.getSystemService(android.content.Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// Button: 1
		RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l1.setMargins(dpToPx(margin), dpToPx(margin), 1, 25);
		button1 = new Button(this.context);
		button1.setOnClickListener(new KeyboardAction000A(this));
		button1.setBackgroundResource(R.drawable.boardkey_01);
		button1.setLayoutParams(l1);
		addView(button1);
		
		// Button: 2
		RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l2.setMargins(dpToPx(margin) + computeKeyWidth() + dpToPx(margin),
				dpToPx(margin), 1, 25);
		button2 = new Button(this.context);
		button2.setOnClickListener(new KeyboardAction100B(this));
		button2.setBackgroundResource(R.drawable.boardkey_02);
		button2.setLayoutParams(l2);
		addView(button2);
		
		// Button: 3
		RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l3.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin)
						+ computeKeyWidth() + dpToPx(margin), dpToPx(margin),
				1, 25);
		button3 = new Button(this.context);
		button3.setOnClickListener(new KeyboardAction200B(this));
		button3.setBackgroundResource(R.drawable.boardkey_03);
		button3.setLayoutParams(l3);
		addView(button3);
		
		// Button: 4
		RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l4.setMargins(
				dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)), 1, 25);
		button4 = new Button(this.context);
		button4.setOnClickListener(new KeyboardAction300B(this));
		button4.setBackgroundResource(R.drawable.boardkey_04);
		button4.setLayoutParams(l4);
		addView(button4);
		
		// Button: 5
		RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l5.setMargins(dpToPx(margin) + computeKeyWidth() + dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)), 1, 25);
		button5 = new Button(this.context);
		button5.setOnClickListener(new KeyboardAction400B(this));
		button5.setBackgroundResource(R.drawable.boardkey_05);
		button5.setLayoutParams(l5);
		addView(button5);
		
		// Button: 6
		RelativeLayout.LayoutParams l6 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l6.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin)
						+ computeKeyWidth() + dpToPx(margin), dpToPx(margin)
						+ dpToPx((float) (margin + 47)), 1, 25);
		button6 = new Button(this.context);
		button6.setOnClickListener(new KeyboardAction500C(this));
		button6.setBackgroundResource(R.drawable.boardkey_06);
		button6.setLayoutParams(l6);
		addView(button6);
		
		// Button: 7
		RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l7.setMargins(
				dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 2, 1, 25);
		button7 = new Button(this.context);
		button7.setOnClickListener(new KeyboardAction600C(this));
		button7.setBackgroundResource(R.drawable.boardkey_07);
		button7.setLayoutParams(l7);
		addView(button7);
		
		// Button: 8
		RelativeLayout.LayoutParams l8 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l8.setMargins(dpToPx(margin) + computeKeyWidth() + dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 2, 1, 25);
		button8 = new Button(this.context);
		button8.setOnClickListener(new KeyboardAction700C(this));
		button8.setBackgroundResource(R.drawable.boardkey_08);
		button8.setLayoutParams(l8);
		addView(button8);
		
		// Button: 9
		RelativeLayout.LayoutParams l9 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l9.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin)
						+ computeKeyWidth() + dpToPx(margin), dpToPx(margin)
						+ dpToPx((float) (margin + 47)) * 2, 1, 25);
		button9 = new Button(this.context);
		button9.setOnClickListener(new KeyboardAction800C(this));
		button9.setBackgroundResource(R.drawable.boardkey_09);
		button9.setLayoutParams(l9);
		addView(button9);
		
		// Button: Delete
		RelativeLayout.LayoutParams lD = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		lD.setMargins(
				dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 3, 1, 0);
		buttonDelete = new Button(this.context);
		buttonDelete.setOnClickListener(new KeyboardAction900A(this));
		buttonDelete.setBackgroundResource(R.drawable.boardkey_del);
		buttonDelete.setLayoutParams(lD);
		addView(buttonDelete);
		
		// Button: 0
		RelativeLayout.LayoutParams l0 = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		l0.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 3, 1, 0);
		button0 = new Button(this.context);
		button0.setOnClickListener(new KeyboardAction1000A(this));
		button0.setBackgroundResource(R.drawable.boardkey_00);
		button0.setLayoutParams(l0);
		addView(button0);
		
		// Button: Ok
		RelativeLayout.LayoutParams lOk = new RelativeLayout.LayoutParams(
				computeKeyWidth(), LayoutParams.WRAP_CONTENT);
		lOk.setMargins(
				dpToPx(margin) + computeKeyWidth() + dpToPx(margin)
						+ computeKeyWidth() + dpToPx(margin),
				dpToPx(margin) + dpToPx((float) (margin + 47)) * 3, 1, 0);
		buttonOk = new Button(this.context);
		buttonOk.setOnClickListener(new KeyboardAction1100A(this));
		buttonOk.setBackgroundResource(R.drawable.boardkey_ok);
		buttonOk.setLayoutParams(lOk);
		addView(buttonOk);
	}
	
	/**
	 * Sets the field the keys will edit. It can be called again to switch targets, since each edit
	 * reads editText afresh.
	 */
	public void setEditText(EditText editText) {
		this.editText = editText;
	}
	
	/**
	 * Only defers to the superclass; no keypad state changes with window visibility.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}
	
	/**
	 * Scales dp by the display density and rounds half up by adding 0.5 before the int cast
	 * truncates. For example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px, and at density 2 it
	 * gives 10 px.
	 */
	private int dpToPx(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (int) (dp * metrics.density + 0.5f);
	}
	
	/**
	 * Caps a wanted cursor position at the current text length so setSelection gets an index
	 * inside the text; for text "12" a request of 3 becomes 2. Values below the length pass
	 * through unchanged.
	 */
	private int checkCursor(int cursor) {
		int length = editText.getText().toString().length();
		return (cursor > length) ? length : cursor;
	}
	
	/**
	 * New text is the part before the selection start, the new character, then everything from
	 * that same index. Any selected text is therefore kept, not replaced. With "123" and the
	 * cursor at 1, pressing 9 gives "1923" with the cursor at 2.
	 */
	private void addCharToEditText(String charToAdd) {
		int cursorPos = editText.getSelectionStart();
		// substring throws StringIndexOutOfBoundsException when the selection start is negative or
		// past the text length, so this relies on editText reporting a cursor inside its text.
		String head = editText.getText().toString()
				.substring(0, cursorPos);
		String tail = editText.getText().toString().substring(cursorPos);
		String newEditTextString = new StringBuilder()
				.append(head).append(charToAdd).append(tail).toString();
		editText.setText(newEditTextString);
		// One character was added, so cursorPos + 1 is at most the new length; the clamp still
		// keeps setSelection within bounds.
		editText.setSelection(checkCursor(cursorPos + 1));
	}
	
	/**
	 * Removes the single character just before the selection start. At position 0 there is nothing
	 * before the cursor, so the text is left alone. With "1923" and the cursor at 2, the result is
	 * "123" with the cursor at 1.
	 */
	private void delCharFromEditText() {
		int cursorPos = editText.getSelectionStart();
		if (cursorPos > 0) {
			String head = editText.getText().toString()
					.substring(0, cursorPos - 1);
			String tail = editText.getText().toString().substring(cursorPos);
			String newEditTextString = new StringBuilder()
					.append(head).append(tail).toString();
			
			editText.setText(newEditTextString);
			// The guard above means cursorPos - 1 is at least 0 here, and it is capped against the
			// shortened text.
			editText.setSelection(checkCursor(cursorPos - 1));
		}
	}
	
	/**
	 * The digit handlers are package-private, so classes in this package such as the listeners can
	 * call them. Each inserts its own digit through addCharToEditText.
	 */
	void onKey1() {
		addCharToEditText("1");
	}
	
	void onKey2() {
		addCharToEditText("2");
	}
	
	void onKey3() {
		addCharToEditText("3");
	}
	
	void onKey4() {
		addCharToEditText("4");
	}
	
	void onKey5() {
		addCharToEditText("5");
	}
	
	void onKey6() {
		addCharToEditText("6");
	}
	
	void onKey7() {
		addCharToEditText("7");
	}
	
	void onKey8() {
		addCharToEditText("8");
	}
	
	void onKey9() {
		addCharToEditText("9");
	}
	
	/**
	 * Same steps as delCharFromEditText: no-op at position 0, otherwise the character before the
	 * cursor is dropped and the cursor moves back one.
	 */
	void onKeyDelete() {
		int cursorPos = editText.getSelectionStart();
		if (cursorPos > 0) {
			String head = editText.getText().toString()
					.substring(0, cursorPos - 1);
			String tail = editText.getText().toString().substring(cursorPos);
			String newEditTextString = new StringBuilder()
					.append(head).append(tail).toString();
			
			editText.setText(newEditTextString);
			editText.setSelection(checkCursor(cursorPos - 1));
		}
	}
	
	void onKey0() {
		addCharToEditText("0");
	}
	
	/**
	 * Static, so it touches no keypad state. It casts AppUtil.currentActivity to
	 * ManualConnActivity and calls confirmInput, which throws ClassCastException if another
	 * activity type is current and NullPointerException if the field is null.
	 */
	static void onKeyOk() {
		((ManualConnActivity) AppUtil.currentActivity).confirmInput();
	}
	
	/** 화면 폭에 맞춘 키 하나의 너비를 계산 */
	private int computeKeyWidth() {
		// Reads the display width on every call instead of caching it. It then takes off 20 dp for
		// two outer margins and two gaps (4 x 5 dp) and splits the rest in three. Integer division
		// drops the remainder: (720 - 40) / 3 = 226 at density 2, losing 2 px.
		int frameWidth = ((WindowManager) context
				.getSystemService(android.content.Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		
		return (frameWidth - dpToPx(20)) / 3;
	}
	
	/** 버튼들의 너비와 여백값 재정의 */
	private void relayoutKeys() {
		// Resizes and moves the twelve existing keys without creating new ones, using the same
		// grid as createDefaultKeys. Column x is 5 dp plus n times (key width + 5 dp), and each
		// row sits 52 dp below the last. All buttons must already exist with margin-capable
		// params, or setKeyBounds fails.
		int topOffset = dpToPx(5);
		int leftOffset = dpToPx(5);
		int buttonWidth = computeKeyWidth();
		int spaceWidth = dpToPx(5);
		int buttonHeight = dpToPx(52);
		int x = leftOffset;
		int y = topOffset;
		
		setKeyBounds(button1, x, y, buttonWidth);
		setKeyBounds(button2, x + buttonWidth + spaceWidth, y, buttonWidth);
		setKeyBounds(button3, x + ((buttonWidth + spaceWidth) * 2), y, buttonWidth);
		
		// Each row moves down by one 52 dp key height. The 5 dp gap is not added vertically,
		// matching the builders.
		y += buttonHeight;
		setKeyBounds(button4, x, y, buttonWidth);
		setKeyBounds(button5, x + buttonWidth + spaceWidth, y, buttonWidth);
		setKeyBounds(button6, x + ((buttonWidth + spaceWidth) * 2), y, buttonWidth);
		
		y += buttonHeight;
		setKeyBounds(button7, x, y, buttonWidth);
		setKeyBounds(button8, x + buttonWidth + spaceWidth, y, buttonWidth);
		setKeyBounds(button9, x + ((buttonWidth + spaceWidth) * 2), y, buttonWidth);
		
		y += buttonHeight;
		setKeyBounds(buttonDelete, x, y, buttonWidth);
		setKeyBounds(button0, x + buttonWidth + spaceWidth, y, buttonWidth);
		setKeyBounds(buttonOk, x + ((buttonWidth + spaceWidth) * 2), y, buttonWidth);
	}
	
	/**
	 * Edits the params object the button already holds, not a copy, and sets the bottom margin to
	 * 0 for every row, unlike the 25 the builders give the first three rows. It calls neither
	 * setLayoutParams nor requestLayout, so the new values are read on a later layout pass.
	 */
	private static void setKeyBounds(Button button, int x, int y, int buttonWidth)
	{
		// The cast throws ClassCastException if the params are not MarginLayoutParams. The
		// RelativeLayout.LayoutParams the builders set do qualify.
		ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
		p.width = buttonWidth;
		p.setMargins(x, y, 1, 0);
	}
	
	/**
	 * Same grid as the constructor, but width, gap and row height are computed once and y advances
	 * per row. At density 2 on a 720 px display the columns fall at 10, 246 and 482 px. Each call
	 * adds a new set of twelve buttons.
	 */
	private void createDefaultKeys() {
		int topOffset = dpToPx(5);
		int leftOffset = dpToPx(5);
		int buttonWidth = computeKeyWidth();
		int spaceWidth = dpToPx(5);
		int buttonHeight = dpToPx(52);
		int x = leftOffset;
		int y = topOffset;
		// Button: 1
		RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l1.setMargins(x, y, 1, 25);
		button1 = new Button(context);
		button1.setOnClickListener(new KeyboardAction000A(this));
		button1.setBackgroundResource(R.drawable.boardkey_01);
		button1.setLayoutParams(l1);
		addView(button1);
		// Button: 2
		RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l2.setMargins(x + buttonWidth + spaceWidth, y, 1, 25);
		button2 = new Button(context);
		button2.setOnClickListener(new KeyboardAction100B(this));
		button2.setBackgroundResource(R.drawable.boardkey_02);
		button2.setLayoutParams(l2);
		addView(button2);
		// Button: 3
		RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l3.setMargins(x + ((buttonWidth + spaceWidth) * 2), y, 1, 25);
		button3 = new Button(context);
		button3.setOnClickListener(new KeyboardAction200B(this));
		button3.setBackgroundResource(R.drawable.boardkey_03);
		button3.setLayoutParams(l3);
		addView(button3);
		
		y += buttonHeight;
		// Button: 4
		RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l4.setMargins(x, y, 1, 25);
		button4 = new Button(context);
		button4.setOnClickListener(new KeyboardAction300B(this));
		button4.setBackgroundResource(R.drawable.boardkey_04);
		button4.setLayoutParams(l4);
		addView(button4);
		// Button: 5
		RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l5.setMargins(x + buttonWidth + spaceWidth, y, 1, 25);
		button5 = new Button(context);
		button5.setOnClickListener(new KeyboardAction400B(this));
		button5.setBackgroundResource(R.drawable.boardkey_05);
		button5.setLayoutParams(l5);
		addView(button5);
		// Button: 6
		RelativeLayout.LayoutParams l6 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l6.setMargins(x + ((buttonWidth + spaceWidth) * 2), y, 1, 25);
		button6 = new Button(context);
		button6.setOnClickListener(new KeyboardAction500C(this));
		button6.setBackgroundResource(R.drawable.boardkey_06);
		button6.setLayoutParams(l6);
		addView(button6);
		
		y += buttonHeight;
		// Button: 7
		RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l7.setMargins(x, y, 1, 25);
		button7 = new Button(context);
		button7.setOnClickListener(new KeyboardAction600C(this));
		button7.setBackgroundResource(R.drawable.boardkey_07);
		button7.setLayoutParams(l7);
		addView(button7);
		// Button: 8
		RelativeLayout.LayoutParams l8 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l8.setMargins(x + buttonWidth + spaceWidth, y, 1, 25);
		button8 = new Button(context);
		button8.setOnClickListener(new KeyboardAction700C(this));
		button8.setBackgroundResource(R.drawable.boardkey_08);
		button8.setLayoutParams(l8);
		addView(button8);
		// Button: 9
		RelativeLayout.LayoutParams l9 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l9.setMargins(x + ((buttonWidth + spaceWidth) * 2), y, 1, 25);
		button9 = new Button(context);
		button9.setOnClickListener(new KeyboardAction800C(this));
		button9.setBackgroundResource(R.drawable.boardkey_09);
		button9.setLayoutParams(l9);
		addView(button9);
		
		y += buttonHeight;
		// Button: Delete
		RelativeLayout.LayoutParams lD = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		lD.setMargins(x, y, 1, 0);
		buttonDelete = new Button(context);
		buttonDelete.setOnClickListener(new KeyboardAction900A(this));
		buttonDelete.setBackgroundResource(R.drawable.boardkey_del);
		buttonDelete.setLayoutParams(lD);
		addView(buttonDelete);
		// Button: 0
		RelativeLayout.LayoutParams l0 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l0.setMargins(x + buttonWidth + spaceWidth, y, 1, 0);
		button0 = new Button(context);
		button0.setOnClickListener(new KeyboardAction1000A(this));
		button0.setBackgroundResource(R.drawable.boardkey_00);
		button0.setLayoutParams(l0);
		addView(button0);
		// Button: Ok
		RelativeLayout.LayoutParams lOk = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		lOk.setMargins(x + ((buttonWidth + spaceWidth) * 2), y, 1, 0);
		buttonOk = new Button(context);
		buttonOk.setOnClickListener(new KeyboardAction1100A(this));
		buttonOk.setBackgroundResource(R.drawable.boardkey_ok);
		buttonOk.setLayoutParams(lOk);
		addView(buttonOk);
	}
	
	private void createCompactKeys() {
		// Keys size to their content, with WRAP_CONTENT on both axes, so width does not follow the
		// screen. buttonWidth and buttonHeight are dp steps between columns and rows, and this
		// builder wires different listener classes than the default grid. At density 2 columns
		// start at 4, 218 and 432 px and rows at 10, 114, 218 and 322 px.
		int buttonWidth = 107;
		int buttonHeight = 52;
		int y = dpToPx(5);
		int x = dpToPx(2);
		// Button: 1
		RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l1.setMargins(x, y, 1, 25);
		button1 = new Button(context);
		button1.setOnClickListener(new KeyboardAction000B(this));
		button1.setBackgroundResource(R.drawable.boardkey_01);
		button1.setLayoutParams(l1);
		addView(button1);
		// Button: 2
		RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l2.setMargins(x + dpToPx(buttonWidth), y, 1, 25);
		button2 = new Button(context);
		button2.setOnClickListener(new KeyboardAction100A(this));
		button2.setBackgroundResource(R.drawable.boardkey_02);
		button2.setLayoutParams(l2);
		addView(button2);
		// Button: 3
		RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l3.setMargins(x + (dpToPx(buttonWidth) * 2), y, 1, 25);
		button3 = new Button(context);
		button3.setOnClickListener(new KeyboardAction200A(this));
		button3.setBackgroundResource(R.drawable.boardkey_03);
		button3.setLayoutParams(l3);
		addView(button3);
		
		y += dpToPx(buttonHeight);
		// x is reset to the same start for each row. Column offsets are added per key, so x itself
		// never moves within a row.
		x = dpToPx(2);
		// Button: 4
		RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l4.setMargins(x, y, 1, 25);
		button4 = new Button(context);
		button4.setOnClickListener(new KeyboardAction300A(this));
		button4.setBackgroundResource(R.drawable.boardkey_04);
		button4.setLayoutParams(l4);
		addView(button4);
		// Button: 5
		RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l5.setMargins(x + dpToPx(buttonWidth), y, 1, 25);
		button5 = new Button(context);
		button5.setOnClickListener(new KeyboardAction400A(this));
		button5.setBackgroundResource(R.drawable.boardkey_05);
		button5.setLayoutParams(l5);
		addView(button5);
		// Button: 6
		RelativeLayout.LayoutParams l6 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l6.setMargins(x + (dpToPx(buttonWidth) * 2), y, 1, 25);
		button6 = new Button(context);
		button6.setOnClickListener(new KeyboardAction500A(this));
		button6.setBackgroundResource(R.drawable.boardkey_06);
		button6.setLayoutParams(l6);
		addView(button6);
		
		y += dpToPx(buttonHeight);
		x = dpToPx(2);
		// Button: 7
		RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l7.setMargins(x, y, 1, 25);
		button7 = new Button(context);
		button7.setOnClickListener(new KeyboardAction600A(this));
		button7.setBackgroundResource(R.drawable.boardkey_07);
		button7.setLayoutParams(l7);
		addView(button7);
		// Button: 8
		RelativeLayout.LayoutParams l8 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l8.setMargins(x + dpToPx(buttonWidth), y, 1, 25);
		button8 = new Button(context);
		button8.setOnClickListener(new KeyboardAction700A(this));
		button8.setBackgroundResource(R.drawable.boardkey_08);
		button8.setLayoutParams(l8);
		addView(button8);
		// Button: 9
		RelativeLayout.LayoutParams l9 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l9.setMargins(x + (dpToPx(buttonWidth) * 2), y, 1, 25);
		button9 = new Button(context);
		button9.setOnClickListener(new KeyboardAction800A(this));
		button9.setBackgroundResource(R.drawable.boardkey_09);
		button9.setLayoutParams(l9);
		addView(button9);
		
		y += dpToPx(buttonHeight);
		x = dpToPx(2);
		// Button: Delete
		RelativeLayout.LayoutParams lD = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lD.setMargins(x, y, 1, 0);
		buttonDelete = new Button(context);
		buttonDelete.setOnClickListener(new KeyboardAction900B(this));
		buttonDelete.setBackgroundResource(R.drawable.boardkey_del);
		buttonDelete.setLayoutParams(lD);
		addView(buttonDelete);
		// Button: 0
		RelativeLayout.LayoutParams l0 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l0.setMargins(x + dpToPx(buttonWidth), y, 1, 0);
		button0 = new Button(context);
		button0.setOnClickListener(new KeyboardAction1000B(this));
		button0.setBackgroundResource(R.drawable.boardkey_00);
		button0.setLayoutParams(l0);
		addView(button0);
		// Button: Ok
		RelativeLayout.LayoutParams lOk = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lOk.setMargins(x + (dpToPx(buttonWidth) * 2), y, 1, 0);
		buttonOk = new Button(context);
		buttonOk.setOnClickListener(new KeyboardAction1100B(this));
		buttonOk.setBackgroundResource(R.drawable.boardkey_ok);
		buttonOk.setLayoutParams(lOk);
		addView(buttonOk);
	}
	
	private void createFixedKeys() {
		// Mixes units: the key width 185 and the 10 between keys are raw pixels, while the start x
		// and the row step go through dpToPx. At density 2, x starts at 16, so columns begin at
		// 16, 211 and 406 px. The last key ends at 591 px whatever the display width.
		int buttonWidth = 185;
		int buttonHeight = 52;
		int y = dpToPx(5);
		int x = dpToPx(8);
		// Button: 1
		RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l1.setMargins(x, y, 1, 25);
		button1 = new Button(context);
		// Inside this non-nested method NumberKeyboard.this is the same instance as the plain this
		// passed to listeners elsewhere.
		button1.setOnClickListener(new FirstKeyClickListener(NumberKeyboard.this));
		button1.setBackgroundResource(R.drawable.boardkey_01);
		button1.setLayoutParams(l1);
		addView(button1);
		// Button: 2
		RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l2.setMargins(x + (buttonWidth + 10), y, 1, 25);
		button2 = new Button(context);
		button2.setOnClickListener(new SecondKeyClickListener(NumberKeyboard.this));
		button2.setBackgroundResource(R.drawable.boardkey_02);
		button2.setLayoutParams(l2);
		addView(button2);
		// Button: 3
		RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l3.setMargins(x + (buttonWidth + 10) * 2, y, 1, 25);
		button3 = new Button(context);
		button3.setOnClickListener(new ThirdKeyClickListener(NumberKeyboard.this));
		button3.setBackgroundResource(R.drawable.boardkey_03);
		button3.setLayoutParams(l3);
		addView(button3);
		
		y += dpToPx(buttonHeight);
		x = dpToPx(8);
		// Button: 4
		RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l4.setMargins(x, y, 1, 25);
		button4 = new Button(context);
		button4.setOnClickListener(new FourthKeyClickListener(NumberKeyboard.this));
		button4.setBackgroundResource(R.drawable.boardkey_04);
		button4.setLayoutParams(l4);
		addView(button4);
		// Button: 5
		RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l5.setMargins(x + (buttonWidth + 10), y, 1, 25);
		button5 = new Button(context);
		button5.setOnClickListener(new FifthKeyClickListener(NumberKeyboard.this));
		button5.setBackgroundResource(R.drawable.boardkey_05);
		button5.setLayoutParams(l5);
		addView(button5);
		// Button: 6
		RelativeLayout.LayoutParams l6 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l6.setMargins(x + (buttonWidth + 10) * 2, y, 1, 25);
		button6 = new Button(context);
		button6.setOnClickListener(new KeyboardAction500B(this));
		button6.setBackgroundResource(R.drawable.boardkey_06);
		button6.setLayoutParams(l6);
		addView(button6);
		
		y += dpToPx(buttonHeight);
		x = dpToPx(8);
		// Button: 7
		RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l7.setMargins(x, y, 1, 25);
		button7 = new Button(context);
		button7.setOnClickListener(new KeyboardAction600B(this));
		button7.setBackgroundResource(R.drawable.boardkey_07);
		button7.setLayoutParams(l7);
		addView(button7);
		// Button: 8
		RelativeLayout.LayoutParams l8 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l8.setMargins(x + (buttonWidth + 10), y, 1, 25);
		button8 = new Button(context);
		button8.setOnClickListener(new KeyboardAction700B(this));
		button8.setBackgroundResource(R.drawable.boardkey_08);
		button8.setLayoutParams(l8);
		addView(button8);
		// Button: 9
		RelativeLayout.LayoutParams l9 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l9.setMargins(x + (buttonWidth + 10) * 2, y, 1, 25);
		button9 = new Button(context);
		button9.setOnClickListener(new KeyboardAction800B(this));
		button9.setBackgroundResource(R.drawable.boardkey_09);
		button9.setLayoutParams(l9);
		addView(button9);
		
		y += dpToPx(buttonHeight);
		x = dpToPx(8);
		// Button: Delete
		RelativeLayout.LayoutParams lD = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		lD.setMargins(x, y, 1, 0);
		buttonDelete = new Button(context);
		buttonDelete.setOnClickListener(new KeyboardAction900C(this));
		buttonDelete.setBackgroundResource(R.drawable.boardkey_del);
		buttonDelete.setLayoutParams(lD);
		addView(buttonDelete);
		// Button: 0
		RelativeLayout.LayoutParams l0 = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		l0.setMargins(x + (buttonWidth + 10), y, 1, 0);
		button0 = new Button(context);
		button0.setOnClickListener(new KeyboardAction1000C(this));
		button0.setBackgroundResource(R.drawable.boardkey_00);
		button0.setLayoutParams(l0);
		addView(button0);
		// Button: Ok
		RelativeLayout.LayoutParams lOk = new RelativeLayout.LayoutParams(
				buttonWidth, LayoutParams.WRAP_CONTENT);
		lOk.setMargins(x + (buttonWidth + 10) * 2, y, 1, 0);
		buttonOk = new Button(context);
		buttonOk.setOnClickListener(new KeyboardAction1100C(this));
		buttonOk.setBackgroundResource(R.drawable.boardkey_ok);
		buttonOk.setLayoutParams(lOk);
		addView(buttonOk);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure must run first so getMeasuredHeight holds the height measured from the
		// children. The width is then replaced by the full display width, overriding whatever the
		// parent's width spec allowed.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = ((WindowManager) context
				.getSystemService(android.content.Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		int height = this.getMeasuredHeight();
		setMeasuredDimension(width, height);
	}
	
	/**
	 * Enables or disables all twelve keys at once. Every button field must be non-null, so this
	 * can only run after a builder has filled them, as the constructor does.
	 */
	private void setKeysEnabled(boolean enabled) {
		button0.setEnabled(enabled);
		button1.setEnabled(enabled);
		button2.setEnabled(enabled);
		button3.setEnabled(enabled);
		button4.setEnabled(enabled);
		button5.setEnabled(enabled);
		button6.setEnabled(enabled);
		button7.setEnabled(enabled);
		button8.setEnabled(enabled);
		button9.setEnabled(enabled);
		buttonDelete.setEnabled(enabled);
		buttonOk.setEnabled(enabled);
	}
}
