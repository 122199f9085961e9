package com.raltetix.rs.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.raltetix.rs.activity.edit.ASPAbstractActivity;
import com.raltetix.rs.activity.meizu.R;

/**
 * Builds a CustomDialog on the given layout with a title, a message and up to two buttons. A
 * button set with a code reports that code to the listener, or to the ASPAbstractActivity that
 * owns the dialog, and closes the dialog.
 */
public final class AlertDialogBuilder implements DialogInterface.OnClickListener {
	private final Context context;
	private final int layoutId;
	private ItemSelectListener listener;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private int positiveCode;
	private int negativeCode;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	boolean cancelOnBack;

	public AlertDialogBuilder(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}

	public final AlertDialogBuilder setListener(ItemSelectListener listener) {
		this.listener = listener;
		return this;
	}

	public final AlertDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public final AlertDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public final AlertDialogBuilder setPositiveButton(String text, int code) {
		positiveText = text;
		positiveCode = code;
		positiveListener = this;
		return this;
	}

	public final AlertDialogBuilder setNegativeButton(String text, int code) {
		negativeText = text;
		negativeCode = code;
		negativeListener = this;
		return this;
	}

	public final AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		positiveText = context.getString(textId);
		positiveListener = listener;
		return this;
	}

	public final AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		negativeText = context.getString(textId);
		negativeListener = listener;
		return this;
	}

	/**
	 * A button without a text is hidden.
	 */
	public final CustomDialog create() {
		CustomDialog dialog = new CustomDialog(context, layoutId);
		dialog.setCanceledOnTouchOutside(false);
		((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
		((TextView) dialog.findViewById(R.id.tvdesc)).setText(message);

		View positive = dialog.findViewById(R.id.positive_layout);
		((TextView) dialog.findViewById(R.id.positive_text)).setText(positiveText);
		positive.setOnClickListener(new PositiveClickListener(this, dialog));
		positive.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);

		View negative = dialog.findViewById(R.id.negative_layout);
		((TextView) dialog.findViewById(R.id.negative_text)).setText(negativeText);
		negative.setOnClickListener(new NegativeClickListener(this, dialog));
		negative.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);

		dialog.setOnKeyListener(new BackKeyListener(this));
		return dialog;
	}

	/**
	 * A code button: which is -1 for the positive button and -2 for the negative one.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int code = which == DialogInterface.BUTTON_POSITIVE ? positiveCode : negativeCode;
		dialog.dismiss();
		if (listener != null) {
			listener.onSelect(code, which);
		} else {
			((ASPAbstractActivity) context).eventDelivery(code, 0);
		}
	}
}
