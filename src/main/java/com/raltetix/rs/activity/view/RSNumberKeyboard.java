/*
 * Twelve-key numeric pad, built on RSAbstractKeyboard, that types into an EditText chosen with
 * setTargetEditText. loadLayout creates the KeyButtons so that each array index equals its key
 * code: 0 to 9 are digits, 10 deletes and 11 carries the ok images. onLayout splits the view into
 * a 3-by-4 grid and positions the keys there. handleKey edits the target text at its cursor for
 * digit codes and code 10. With no target set, key presses change nothing.
 */
package com.raltetix.rs.activity.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.EditText;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.activity.view.keyboard.KeyButton;
import com.raltetix.rs.activity.view.keyboard.KeyInput;
import com.raltetix.rs.activity.view.keyboard.RSAbstractKeyboard;
import com.raltetix.rs.util.RemoteLog;

public class RSNumberKeyboard extends RSAbstractKeyboard {
	
	private final String tag = "RSNumberKeyboard";
	private final int keyCount = 12;	
	
	/**
	 * Null until setTargetEditText and again after destroy; handleKey, clampSelection and the
	 * other edit helpers all check for null first.
	 */
	private EditText targetEditText = null;
	
	private final int columnCount = 3;
	
	
	//constructor

	public RSNumberKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RSNumberKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private RSNumberKeyboard(Context context) {
		super(context);
	}

	@Override
	protected final void buildKeys() {
		RemoteLog.info(tag, "initialized");
		// Keypad size of 330 by 440, a 3:4 ratio that matches the three columns and four rows of
		// keys.
		keypadWidth = 330;
		keypadHeight = 440;
	}

	@Override
	public final void destroy() {
		RemoteLog.info(tag, "destroy");
		// The reference is dropped after the base cleanup so the keyboard no longer holds on to
		// the EditText.
		super.destroy();
		targetEditText = null;
	}

	@Override
	protected final void loadLayout(Context context) {
		RemoteLog.info(tag, "createButton");
		keys = new KeyButton[keyCount];
		String pkName = context.getPackageName();
		
		// Resource names are built by appending the index, so i = 3 loads board_click_03 and
		// board_d_03. Each digit key gets code i, which handleKey turns back into the digit text.
		for(int i=0 ; i<keyCount-2 ;i++){
			keys[i] = new KeyButton();
			keys[i].loadNormalBitmap(getResources(), 
					getResources().getIdentifier("board_click_bg","drawable", pkName));
			keys[i].loadPressedBitmap(getResources(), 
					getResources().getIdentifier("board_d_bg","drawable", pkName));
			keys[i].setNormalOverlay(
					BitmapFactory.decodeResource(getResources(), 
							getResources().getIdentifier("board_click_0"+i,"drawable", pkName))
				);
			keys[i].setPressedOverlay(
					BitmapFactory.decodeResource(getResources(), 
							getResources().getIdentifier("board_d_0"+i,"drawable", pkName))
				);
			keys[i].setState(101);
			keys[i].setCode(i);
			keys[i].resetOffsets();
		}
		
		// keys.length - 2 is 10, so the delete key sits at index 10 with code 10 and the ok key
		// follows at index 11 with code 11.
		int idx = keys.length - 2;
		keys[idx] = new KeyButton();
		keys[idx].loadNormalBitmap(getResources(), 
				getResources().getIdentifier("board_click_bg","drawable", pkName));
		keys[idx].loadPressedBitmap(getResources(), 
				getResources().getIdentifier("board_d_bg","drawable", pkName));	
		keys[idx].setNormalOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.board_click_del));
		keys[idx].setPressedOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.board_d_del));
		keys[idx].setState(101);
		keys[idx].setCode(10);
		keys[idx].resetOffsets();
		
		idx+=1;
		keys[idx] = new KeyButton();
		keys[idx].loadNormalBitmap(getResources(), 
				getResources().getIdentifier("board_click_bg","drawable", pkName));
		keys[idx].loadPressedBitmap(getResources(), 
				getResources().getIdentifier("board_d_bg","drawable", pkName));	
		keys[idx].setNormalOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.board_click_ok));
		keys[idx].setPressedOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.board_d_ok));
		keys[idx].setState(101);
		keys[idx].setCode(11);
		keys[idx].resetOffsets();
	}

	/**
	 * Does nothing until loadLayout has filled keys.
	 */
	private void layoutKeys(float buttonWidth, float buttonHeight) {
		if (keys != null) {
			// Digits 1 to 9 fill the top three rows, row by row. For i = 4 (digit 5) the column is
			// 4 % 3 = 1 and the row is 4 / 3 = 1, giving left = buttonWidth and top =
			// buttonHeight.
			for(int i = 0 ; i < keyCount-3 ; i++) {
				keys[i+1].setLeft(buttonWidth * (i%columnCount));
				keys[i+1].setTop(buttonHeight * (i/columnCount));
				keys[i+1].setWidth(buttonWidth);
				keys[i+1].setHeight(buttonHeight);
				keys[i+1].loadBitmaps();
			}

			// The bottom row holds key 10 on the left, digit 0 in the middle and key 11 on the
			// right.
			keys[keyCount - 2].setLeft(0);
			keys[keyCount - 2].setTop(buttonHeight * 3);
			keys[keyCount - 2].setWidth(buttonWidth);
			keys[keyCount - 2].setHeight(buttonHeight);
			keys[keyCount - 2].loadBitmaps();

			keys[0].setLeft(buttonWidth);
			keys[0].setTop(buttonHeight * 3);
			keys[0].setWidth(buttonWidth);
			keys[0].setHeight(buttonHeight);
			keys[0].loadBitmaps();

			keys[keyCount - 1].setLeft(buttonWidth * 2);
			keys[keyCount - 1].setTop(buttonHeight * 3);
			keys[keyCount - 1].setWidth(buttonWidth);
			keys[keyCount - 1].setHeight(buttonHeight);
			keys[keyCount - 1].loadBitmaps();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		RemoteLog.info(tag, "onLayout : changed("+ changed +"), left("+left+"), top("+top+"), right("+right+"), bottom("+bottom+")");
		// Integer division drops leftovers. A 330 by 440 view gives 110 by 110 keys, while a
		// 331-pixel width still gives 110-pixel keys and leaves the last pixel column uncovered.
		int buttonWidth = (right - left) / 3;
		int buttonHeight = (bottom - top) / 4;
		layoutKeys(buttonWidth, buttonHeight);
	}
	
	public void setTargetEditText(EditText et) {
		targetEditText = et;
	}

	// Handle key
	@Override
	protected final void handleKey(KeyInput key) {
		
		if(key.getType() == 101){
			if(key.getCode() >= 0 && key.getCode() <= 9){
				String str = String.valueOf( key.getCode() );
				if(targetEditText != null){
					// Splits the text at the selection start and inserts the digit there. setText
					// resets the cursor, so the cursor is placed again just after the new digit.
					// Example: "12|34" with 7 pressed becomes "12734" with the cursor at 3.
					int idx = targetEditText.getSelectionStart();

					String srcTotal = targetEditText.getText().toString();
					String head = srcTotal.substring(0, idx);
					String tail = srcTotal.substring(idx);
					String total = head + str +tail;
					targetEditText.setText(total);
					targetEditText.setSelection( clampSelection(idx + 1) );
				}
			}else if(key.getCode() == 10){
				if(targetEditText != null){
					int idx = targetEditText.getSelectionStart();
					// At the start of the text there is nothing to delete, so the press is
					// ignored; otherwise "127|34" becomes "12|34".
					if(idx > 0){
						String srcTotal = targetEditText.getText().toString();
						String head = srcTotal.substring(0, idx - 1);
						String tail = srcTotal.substring(idx);
						String total = head + tail;
						targetEditText.setText(total);
						targetEditText.setSelection(clampSelection(idx-1));
					}
				}
			}
		}
		
	}
	
	/**
	 * Caps a cursor position at the current text length, and returns 0 when no target is set.
	 */
	private int clampSelection(int value){
		int len = 0;
		if(targetEditText == null){
			return 0;
		}else{
			len = targetEditText.getText().toString().length();
			if(value > len){
				value = len;
			}
		}
		return value;
	}
	
	private void insertText(String str) {
		if(targetEditText != null){
			int idx = targetEditText.getSelectionStart();

			String srcTotal = targetEditText.getText().toString();
			String head = srcTotal.substring(0, idx);
			String tail = srcTotal.substring(idx);
			String total = head + str +tail;
			targetEditText.setText(total);
			targetEditText.setSelection( clampSelection(idx + 1) );
			
		}
	}
	
	private void deleteBeforeCursor() {
		if(targetEditText != null){
			int idx = targetEditText.getSelectionStart();
			if(idx > 0){
				String srcTotal = targetEditText.getText().toString();
				String head = srcTotal.substring(0, idx - 1);
				String tail = srcTotal.substring(idx);
				String total = head + tail;
				targetEditText.setText(total);
				targetEditText.setSelection(clampSelection(idx-1));
			}
		}
	}
	
}
