/*
 * Variant of the twelve-key numeric pad that leaves margins around and between keys and groups
 * typed digits as three digits, a space, then the rest. Keys use the same index-equals-code scheme
 * (0 to 9 digits, 10 delete, 11 ok), and each key's normal and pressed overlays are the same
 * board_d_ image. onLayout subtracts the margins before sizing keys. handleKey inserts or deletes
 * at the target's cursor, then installs a length filter of maxLength and rebuilds the spacing.
 */
package com.raltetix.rs.activity.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.activity.view.keyboard.KeyButton;
import com.raltetix.rs.activity.view.keyboard.KeyInput;
import com.raltetix.rs.activity.view.keyboard.RSAbstractKeyboard;
import com.raltetix.rs.util.RemoteLog;

public class RSNumberKeyboardEx extends RSAbstractKeyboard {

	/**
	 * Same tag string as RSNumberKeyboard, so log lines from both classes share one tag.
	 */
	private final String tag = "RSNumberKeyboard";
	private final int keyCount = 12;	
	/**
	 * Used as the limit of the InputFilter installed on each digit press; the three-plus-space
	 * grouping runs only while this is 7.
	 */
	private int maxLength = 7;
	private EditText targetEditText = null;

	//constructor
	public RSNumberKeyboardEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RSNumberKeyboardEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private RSNumberKeyboardEx(Context context) {
		super(context);
	}

	@Override
	protected final void buildKeys() {
		RemoteLog.info(tag, "initialized");
		keypadWidth = 330;
		keypadHeight = 440;
	}

	@Override
	public final void destroy() {
		RemoteLog.info(tag, "destroy");
		super.destroy();
		targetEditText = null;
	}

	@Override
	protected final void loadLayout(Context context) {
		RemoteLog.info(tag, "createButton");
		keys = new KeyButton[keyCount];
		String pkName = context.getPackageName();

		// For i = 3 both overlays come from board_d_03, so a digit key looks the same pressed or
		// not apart from its background.
		for(int i=0 ; i<keyCount-2 ;i++){
			keys[i] = new KeyButton();
			keys[i].loadNormalBitmap(getResources(), 
					getResources().getIdentifier("board_click_bg","drawable", pkName));
			keys[i].loadPressedBitmap(getResources(), 
					getResources().getIdentifier("board_d_bg","drawable", pkName));
			keys[i].setNormalOverlay(
					BitmapFactory.decodeResource(getResources(), 
							getResources().getIdentifier("board_d_0"+i,"drawable", pkName))
					);
			keys[i].setPressedOverlay(
					BitmapFactory.decodeResource(getResources(), 
							getResources().getIdentifier("board_d_0"+i,"drawable", pkName))
					);
			keys[i].setState(101);
			keys[i].setCode(i);

		}

		int idx = keys.length - 2;
		keys[idx] = new KeyButton();
		keys[idx].loadNormalBitmap(getResources(), 
				getResources().getIdentifier("board_click_bg","drawable", pkName));
		keys[idx].loadPressedBitmap(getResources(), 
				getResources().getIdentifier("board_d_bg","drawable", pkName));	
		keys[idx].setNormalOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.board_d_del));
		keys[idx].setPressedOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.board_d_del));
		keys[idx].setState(101);
		keys[idx].setCode(10);

		idx+=1;
		keys[idx] = new KeyButton();
		keys[idx].loadNormalBitmap(getResources(), 
				getResources().getIdentifier("board_click_bg","drawable", pkName));
		keys[idx].loadPressedBitmap(getResources(), 
				getResources().getIdentifier("board_d_bg","drawable", pkName));	
		keys[idx].setNormalOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.board_d_ok));
		keys[idx].setPressedOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.board_d_ok));
		keys[idx].setState(101);
		keys[idx].setCode(11);

	}

	private void layoutKeys(float buttonWidth, float buttonHeight) {
		if (keys != null) {
			for(int i = 0 ; i < 9 ; i++) {
				// keyMarginY acts as the outer margin and keyMarginX as the gap between
				// neighbours, so column c starts at c * (buttonWidth + keyMarginX) + keyMarginY.
				// Example: width 100, keyMarginX 5 and keyMarginY 10 put column 2 at 220.
				keys[i+1].setLeft(buttonWidth * (i%3)+keyMarginY+keyMarginX*(i%3));
				keys[i+1].setTop(buttonHeight * (i/3)+keyMarginY+keyMarginX*(i/3));
				keys[i+1].setWidth(buttonWidth);
				keys[i+1].setHeight(buttonHeight);
				keys[i+1].loadBitmaps();
			}

			// Row 3 holds key 10 at the left, digit 0 in the middle and key 11 at the right,
			// offset the same way as the grid above.
			keys[10].setLeft(0+keyMarginY);
			keys[10].setTop(buttonHeight * (3)+keyMarginY+keyMarginX*(3));
			keys[10].setWidth(buttonWidth);
			keys[10].setHeight(buttonHeight);
			keys[10].loadBitmaps();

			keys[0].setLeft(buttonWidth+keyMarginY+keyMarginX);
			keys[0].setTop(buttonHeight * (3)+keyMarginY+keyMarginX*(3));
			keys[0].setWidth(buttonWidth);
			keys[0].setHeight(buttonHeight);
			keys[0].loadBitmaps();

			keys[11].setLeft(buttonWidth * (2)+keyMarginY+keyMarginX*(2));
			keys[11].setTop(buttonHeight * (3)+keyMarginY+keyMarginX*(3));
			keys[11].setWidth(buttonWidth);
			keys[11].setHeight(buttonHeight);
			keys[11].loadBitmaps();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Log.i(tag, "onLayout : changed("+ changed +"), left("+left+"), top("+top+"), right("+right+"), bottom("+bottom+")");
		// The width loses two outer margins and two gaps for three columns; the height loses two
		// outer margins and three gaps for four rows. Example: 330 wide with keyMarginY 10 and
		// keyMarginX 5 gives (330 - 20 - 10) / 3 = 100, so the last column ends at 320 with a
		// 10-pixel margin left.
		int buttonWidth = (right - left - keyMarginY*2 - keyMarginX*2) / 3;
		int buttonHeight = (bottom - top - keyMarginY*2 - keyMarginX*3) / 4;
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
					int idx = targetEditText.getSelectionStart();

					String srcTotal = targetEditText.getText().toString();
					String head = srcTotal.substring(0, idx);
					String tail = srcTotal.substring(idx);
					String total = head + str +tail;
					targetEditText.setText(total);
					targetEditText.setSelection( clampSelection(idx + 1) );

					
					// The filter is installed after the first setText, so it caps the later
					// setText calls here, and the count includes the space.
					targetEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter( maxLength ) });
					
					if( maxLength == 7 ){
						if( targetEditText.length() >= 3 ){
							// Strips all whitespace and puts a single space after the third digit.
							// Example: "12|" with 3 pressed becomes "123 " with the cursor at 3.
							// Pressing 4 then makes "1234 ", regrouped as "123 4", and because idx
							// is 3 the cursor jumps to 5, past the space and the new digit.
							String number = targetEditText.getText().toString().replaceAll("\\p{Space}", "");
							String strHead = number.substring(0, 3);
							String strTail = number.substring(3);
							total = strHead + " " + strTail;
							targetEditText.setText( total );
							if( idx == 3 ){
								targetEditText.setSelection( clampSelection(idx+2) );
							}else {
								targetEditText.setSelection( clampSelection(idx+1) );
							}
						}
					}else{
						// With any other maxLength the inserted text is set again without
						// grouping.
						targetEditText.setText(total);
						targetEditText.setSelection( clampSelection(idx + 1) );
					}
				}
			}else if(key.getCode() == 10){
				if(targetEditText != null){
					int idx = targetEditText.getSelectionStart();
					if(idx > 0){
						String srcTotal = targetEditText.getText().toString();
						String head = srcTotal.substring(0, idx - 1);
						String tail = srcTotal.substring(idx);
						String total = head + tail;
						targetEditText.setText(total);
						targetEditText.setSelection(clampSelection(idx-1));
						
						// idx 5 means the digit just after the space was removed. That leaves "123
						// ", so spaces are stripped to give "123" and the cursor clamps from 4 to
						// 3.
						if( idx == 5 ){
							String number = targetEditText.getText().toString().replaceAll("\\p{Space}", "");
							targetEditText.setText(number);
							targetEditText.setSelection(clampSelection(idx-1));
						}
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

	private void setMaxLength(int length) {
		maxLength = length;
	}
	
	private void insertText(String str) {
		if(targetEditText != null){
			int idx = targetEditText.getSelectionStart();

			String srcTotal = targetEditText.getText().toString();
			String head = srcTotal.substring(0, idx);
			String tail = srcTotal.substring(idx);
			String total = head + str + tail;
			
			targetEditText.setText(total);
			targetEditText.setSelection( clampSelection(idx + 1) );

			
			targetEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter( maxLength ) });
			
			if( maxLength == 7 ){
				if( targetEditText.length() >= 3 ){
					String number = targetEditText.getText().toString().replaceAll("\\p{Space}", "");
					String strHead = number.substring(0, 3);
					String strTail = number.substring(3);
					total = strHead + " " + strTail;
					targetEditText.setText( total );
					if( idx == 3 ){
						targetEditText.setSelection( clampSelection(idx+2) );
					}else {
						targetEditText.setSelection( clampSelection(idx+1) );
					}
				}
			}else{
				targetEditText.setText(total);
				targetEditText.setSelection( clampSelection(idx + 1) );
			}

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
				
				if( idx == 5 ){
					String number = targetEditText.getText().toString().replaceAll("\\p{Space}", "");
					targetEditText.setText(number);
					targetEditText.setSelection(clampSelection(idx-1));
				}
			}
		}
	}

}
