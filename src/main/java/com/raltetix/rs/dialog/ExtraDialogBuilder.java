/*
 * Builds a dialog with one button. The setters store the title, message and button text in fields;
 * create builds an ExtraDialog, fills its views and wires listeners that read positiveCode,
 * cancelOnBack and context from this builder. A tap on the positive button sends its code through
 * eventDelivery to the context, which must be an ASPAbstractActivity. The negative button is
 * always hidden.
 */
package com.raltetix.rs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;

public final class ExtraDialogBuilder {
	private ViewGroup positiveLayout;
	private ViewGroup negativeLayout;
	private TextView positiveTextView;
    private String title;
    /**
     * setPositiveButton sets this code, and ExtraPositiveListener sends it to the activity.
     */
    int positiveCode;
    int negativeCode;
    private String positiveText;
    private String negativeText;
    private String message;
    /**
     * ExtraKeyListener reads this on back; it is false by default, so back is consumed but the
     * dialog stays open.
     */
    boolean cancelOnBack;
    private boolean showTitle = true;
    private TextView titleView;
    /**
     * The click listeners cast this to ASPAbstractActivity, so it must be one.
     */
    Context context;

    public ExtraDialogBuilder(Context context) {
        this.context = context;
    }

    public final ExtraDialogBuilder setMessage(String text) {
        this.message = text;
        return this;
    }

    private ExtraDialogBuilder setMessage(int textId) {
        // getText returns a CharSequence, so the String cast works only when the resource has no
        // styling spans.
        this.message = (String) this.context.getText(textId);
        return this;
    }

    private ExtraDialogBuilder setTitle(int textId) {
        this.title = (String) this.context.getText(textId);
        return this;
    }

    private ExtraDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    private ExtraDialogBuilder setCancelOnBack(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
        return this;
    }

    private ViewGroup getPositiveLayout() {
        return this.positiveLayout;
    }

    private ViewGroup getNegativeLayout() {
        return this.negativeLayout;
    }

    public final ExtraDialogBuilder setPositiveButton(String text) {
        this.positiveText = text;
        // The positive code is fixed here, so the button text is the only choice the caller makes.
        this.positiveCode = 1002;
        return this;
    }

    private ExtraDialogBuilder setNegativeButton(String text, int code) {
        this.negativeText = text;
        this.negativeCode = code;
        return this;
    }

    public final ExtraDialogBuilder hideTitle() {
        this.showTitle = false;
        return this;
    }

    public final ExtraDialog create() {
        ExtraDialog extraDialog = new ExtraDialog(this.context);
        // Outside touches do not close the dialog; only the button or the back key do.
        extraDialog.setCanceledOnTouchOutside(false);
        if (!this.showTitle) {
            // With hideTitle, title_layout is hidden, but the title text is still set below.
            View titleLayout = extraDialog.findViewById(R.id.title_layout);
            titleLayout.setVisibility(View.GONE);
        }
        this.positiveLayout = (ViewGroup) extraDialog.findViewById(R.id.positive_layout);
        this.positiveTextView = (TextView) extraDialog.findViewById(R.id.positive_text);
        this.positiveTextView.setText(this.positiveText);
        this.positiveLayout.setOnClickListener(new ExtraPositiveListener(this, extraDialog));

        negativeLayout = (ViewGroup) extraDialog
                .findViewById(R.id.negative_layout);
        // The negative button is hidden in every dialog this builder creates, so the positive
        // button gets the single-button background.
        negativeLayout.setVisibility(View.GONE);

        positiveLayout.setBackgroundResource(R.drawable.dialog_button_one);

        ((TextView) extraDialog.findViewById(R.id.tvTitle)).setText(this.title);
        TextView desc = (TextView) extraDialog.findViewById(R.id.tvdesc);
        // With a null or empty message, tvdesc keeps the text from its layout.
        if (this.message != null && this.message.length() > 0) {
            desc.setText(this.message);
        }
        extraDialog.setOnKeyListener(new ExtraKeyListener(this));

        return extraDialog;

    }
}
