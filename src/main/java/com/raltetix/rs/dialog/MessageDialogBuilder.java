/*
 * Builds an InputDialog with a title, a message and two buttons, plus a text field in edit mode.
 * The setters store the texts and the DialogInterface listeners. create picks the layout from
 * mode, shows both buttons, attaches click forwarders only for the listeners that were set, and
 * installs a key listener that turns back into a negative-button click. Closing the dialog is left
 * to the caller's listeners.
 */
package com.raltetix.rs.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;

public final class MessageDialogBuilder {
	/**
	 * Set by create only in edit mode and null otherwise, so getInput and setInput need create to
	 * have run in edit mode.
	 */
	private EditText input;
	private String message;
	/**
	 * Mode 0 selects the plain layout; useEditMode switches to MODE_EDIT, which matches
	 * InputDialog.MODE_EDIT.
	 */
	private int mode;
	private View customView;
	private String negativeText;
	private String positiveText;
	private Context context;
	/**
	 * Package-visible so that BuilderKeyListener can click it when back is pressed.
	 */
	Button negativeButton;
	/**
	 * Read by BuilderNegativeListener; when it is null, create attaches no click listener to the
	 * button.
	 */
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener positiveListener;
	private int negativeCode;
	private int positiveCode;
	private String title;
	private Button positiveButton;
	public static final int MODE_EDIT = 0x1;

	public MessageDialogBuilder(Context context) {
		this.context = context;
	}

	private MessageDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public final MessageDialogBuilder setMessage(int messageId) {
		// The String cast needs a resource without styling spans.
		message = (String) context.getText(messageId);
		return this;
	}

	public final MessageDialogBuilder setTitle(int titleId) {
		title = (String) context.getText(titleId);
		return this;
	}

	private MessageDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	private MessageDialogBuilder setCustomView(View customView) {
		this.customView = customView;
		return this;
	}

	public final MessageDialogBuilder useEditMode() {
		this.mode = MODE_EDIT;
		return this;
	}

	private MessageDialogBuilder setPositiveCode(String text, int code) {
		positiveText = text;
		positiveCode = code;
		return this;
	}

	private MessageDialogBuilder setNegativeCode(String text, int code) {
		negativeText = text;
		negativeCode = code;
		return this;
	}

	public final MessageDialogBuilder setPositiveButton(int textId,
			DialogInterface.OnClickListener listener) {
		positiveText = (String) context.getText(textId);
		positiveListener = listener;
		return this;
	}

	private MessageDialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public final MessageDialogBuilder setNegativeButton(int textId,
			DialogInterface.OnClickListener listener) {
		negativeText = (String) context.getText(textId);
		negativeListener = listener;
		return this;
	}

	private MessageDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	public final Button getPositiveButton() {
		return this.positiveButton;
	}

	private Button getNegativeButton() {
		return this.negativeButton;
	}

	public final String getInput() {
		// Reads the current text of the edit field; input stays null unless create ran in edit
		// mode.
		return this.input.getText().toString();
	}

	public final void setInput(String text) {
		this.input.setText(text);
	}

	public final InputDialog create() {
		// The byte argument selects the borderless-theme constructor, which passes mode on to the
		// layout choice.
		InputDialog inputDialog = new InputDialog(context, mode, (byte) 0);

		// Only the dialogedit layout has this edit field.
		if (mode == MODE_EDIT)
			input = ((EditText) inputDialog.findViewById(R.id.editphonenumber));

		positiveButton = ((Button) inputDialog.findViewById(R.id.accept));
		// Both buttons are shown whatever texts were set, and a null text leaves a button blank.
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(positiveText);
		// Without a listener the button gets no click handler here, so tapping it leaves the
		// dialog open.
		if (positiveListener != null)
			this.positiveButton
					.setOnClickListener(new BuilderPositiveListener(this,
							inputDialog));

		negativeButton = ((Button) inputDialog.findViewById(R.id.reject));
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(negativeText);
		if (negativeListener != null)
			this.negativeButton
					.setOnClickListener(new BuilderNegativeListener(this,
							inputDialog));

		// For the de_DE locale on the matching host, the message is parsed as HTML and its links
		// become tappable; in every other case it is shown as plain text.
		if (InputDialog.isHtmlFormat()) {
			((TextView) inputDialog.findViewById(R.id.tvdesc)).setText(Html.fromHtml(message));
			((TextView) inputDialog.findViewById(R.id.tvdesc)).setMovementMethod(LinkMovementMethod.getInstance());
		} else
			((TextView) inputDialog.findViewById(R.id.tvdesc)).setText(message);

		((TextView) inputDialog.findViewById(R.id.title)).setText(title);

		// This is set after negativeButton has been assigned, because BuilderKeyListener clicks
		// that button.
		inputDialog.setOnKeyListener(new BuilderKeyListener(this));

		return inputDialog;
	}
}
