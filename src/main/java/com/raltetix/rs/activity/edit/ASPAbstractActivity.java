package com.raltetix.rs.activity.edit;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.dialog.AlertDialogBuilder;
import com.raltetix.rs.dialog.ListDialogBuilder;

import java.util.ArrayList;

/**
 * Base of the screens with dialogs that report a code (eventDelivery) and a loading overlay; the
 * counterpart of base/BaseFragmentActivity for plain activities.
 */
public abstract class ASPAbstractActivity extends Activity {

	protected String tag = "";

	protected View progressLayout;

	boolean firstRun;

	private Handler loadingHandler = new LoadingHandler(this);

	protected void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (tag == null || tag.length() == 0) {
			tag = getClass().getSimpleName();
		}
		super.onCreate(savedInstanceState);
		AppUtil.initialize();
	}

	/**
	 * Finds the loading overlay of the content layout.
	 */
	void findProgressLayout() {
		progressLayout = findViewById(R.id.progcircle_layout);
	}

	/**
	 * Goes through the handler, so it may be called from any thread.
	 */
	protected void setProgressVisible(boolean visible) {
		loadingHandler.sendEmptyMessage(visible ? 0 : 1);
	}

	/**
	 * Called with the code of the dialog button the user chose.
	 */
	public void eventDelivery(int code, int value) {
	}

	public void showSimpleDialogImpl(String title, String message, String ok, int code) {
		showDialogWithButton(title, message, ok, code);
	}

	void showDialogWithButton(String title, String message, String ok, int code) {
		runOnUiThread(new ShowSimpleDialogRunnable(this, title, message, ok, code));
	}

	void showDialogWithButtons(String title, String message, String positive, int positiveCode,
			String negative, int negativeCode) {
		runOnUiThread(new ShowCustomDialogRunnable(this, title, message, positive, positiveCode,
				negative, negativeCode));
	}

	void showListDialog(String title, ArrayList<String> items, int selectedIndex, String positive,
			int code, String negative) {
		runOnUiThread(new ShowListDialogRunnable(this, title, items, positive, code, negative,
				selectedIndex));
	}

	void showConfirmDialog(DialogInterface.OnClickListener accept, DialogInterface.OnClickListener reject) {
		runOnUiThread(new AgreeDialogRunnable(this, accept, reject));
	}

	AlertDialogBuilder createDialogBuilder(int layoutId, String title, String message) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this, layoutId);
		builder.setTitle(title);
		builder.setMessage(message);
		return builder;
	}

	ListDialogBuilder createListDialog(String title, ArrayList items) {
		ListDialogBuilder builder = new ListDialogBuilder(this);
		builder.setItems(items);
		builder.setTitle(title);
		return builder;
	}

	/**
	 * A button background in color, and in pressedColor while pressed.
	 */
	protected Drawable createButtonBackground(int color, int pressedColor) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
		drawable.addState(new int[]{}, new ColorDrawable(color));
		return drawable;
	}

	/**
	 * Opens the home launcher, the same intent RCAbstractActivity uses.
	 */
	public void goHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			| Intent.FLAG_ACTIVITY_FORWARD_RESULT
			| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
			| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
			| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}

	/**
	 * Opens the balloon menu (menu_layout) when it is hidden, and closes it when it is open.
	 */
	protected void toggleMenu() {
		View menu = findViewById(R.id.menu_layout);
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected void hideSoftInput(EditText editText) {
		((InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
