/*
 * Builds a single-choice list dialog. The setters store the title, the items and the button
 * settings; create inflates one row per item, each with a radio ImageView whose enabled state
 * marks the selection, sizes the scroll view, and wires the listeners. Those listeners share
 * selectedIndex, radioButtons and positiveCode with this builder and report the choice through
 * eventDelivery to the context, which must be an ASPAbstractActivity. setItems must be called
 * before create.
 */
package com.raltetix.rs.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

import java.util.ArrayList;

public final class ListDialogBuilder {
    Context context;
    private String title;
    private String positiveText;
    private String negativeText;
    private ViewGroup positiveLayout;
    /**
     * Package-visible so that ListKeyListener can click it when back is pressed.
     */
    ViewGroup negativeLayout;
    private TextView positiveTextView;
    private TextView negativeTextView;
    private ScrollView scrollView;
    private ViewGroup listLayout;
    /**
     * Holds one radio image per item, filled by create; ListItemClickListener changes their
     * enabled flags to move the selection.
     */
    ImageView[] radioButtons;
    /**
     * Holds CharSequence elements that are shown as the row labels.
     */
    private ArrayList items;
    /**
     * Delivered together with selectedIndex when a row or the positive button is tapped.
     */
    int positiveCode;
    /**
     * The number of rows shown before scrolling starts; create raises it to 6 on large screens,
     * and it then stays 6 for later create calls on this builder.
     */
    private int maxVisibleItems = 5;
    private final int maxVisibleLarge = 6;
    /**
     * Index of the marked row, set by create and updated by ListItemClickListener.
     */
    int selectedIndex = 0;

    public ListDialogBuilder(Context context) {
        this.context = context;
    }

    private ListDialogBuilder setTitle(int textId) {
        // The String cast works only for a resource without styling spans.
        this.title = (String) this.context.getText(textId);
        return this;
    }

    public final ListDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final ListDialogBuilder setItems(ArrayList items) {
        this.items = items;
        return this;
    }

    public final ListDialogBuilder setPositiveButton(String text, int code) {
        this.positiveText = text;
        this.positiveCode = code;
        return this;
    }

    public final ListDialogBuilder setNegativeButton(String text) {
        this.negativeText = text;
        return this;
    }

    private ViewGroup getPositiveLayout() {
        return this.positiveLayout;
    }

    private ViewGroup getNegativeLayout() {
        return this.negativeLayout;
    }

    /**
     * initialIndex is the preselected index; values below 0 become 0, while values past the end
     * leave no row marked.
     */
    public final ListDialog create(int initialIndex) {
        ListDialog listDialog = new ListDialog(this.context);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.scrollView = (ScrollView) listDialog.findViewById(R.id.scroll_view);
        this.listLayout = (ViewGroup) listDialog.findViewById(R.id.popup_list);
        // A null items list throws here, which is why setItems must come first.
        this.radioButtons = new ImageView[this.items.size()];
        if (AppUtil.isLargeScreen(this.context)) {
            this.maxVisibleItems = 6;
        }
        this.selectedIndex = initialIndex;
        // A negative index is clamped so that row 0 is marked.
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        for (int index = 0; index < this.items.size(); index++) {
            View itemView = layoutInflater.inflate(R.layout.dialoglistview_item, null);
            ((TextView) itemView.findViewById(R.id.index_item_name)).setText((CharSequence) this.items.get(index));
            this.radioButtons[index] = (ImageView) itemView.findViewById(R.id.radio_button);
            // Only the row that matches selectedIndex starts enabled; for example, initialIndex 2
            // enables the third radio.
            if (this.selectedIndex == index) {
                this.radioButtons[index].setEnabled(true);
            } else {
                this.radioButtons[index].setEnabled(false);
            }
            // Each row gets its own listener, but all of them share this builder, so a tap updates
            // selectedIndex here.
            itemView.setOnClickListener(new ListItemClickListener(this, listDialog));
            this.listLayout.addView(itemView);
        }
        int rowHeight = (int) this.context.getResources().getDimension(R.dimen.dp_40);
        // The height is the row count times the dp_40 dimension, capped at maxVisibleItems rows: 3
        // items with 40 px rows give 120 px, and 8 items on a normal screen give 5 times 40, or
        // 200 px, with the rest scrolling.
        if (this.items.size() < this.maxVisibleItems) {
            this.scrollView.getLayoutParams().height = rowHeight * this.items.size();
        } else {
            this.scrollView.getLayoutParams().height = this.maxVisibleItems * rowHeight;
        }
        this.positiveLayout = (ViewGroup) listDialog.findViewById(R.id.positive_layout);
        this.positiveTextView = (TextView) listDialog.findViewById(R.id.positive_text);
        this.positiveTextView.setText(this.positiveText);
        this.positiveLayout.setOnClickListener(new ListPositiveListener(this, listDialog));
        this.negativeLayout = (ViewGroup) listDialog.findViewById(R.id.negative_layout);
        this.negativeTextView = (TextView) listDialog.findViewById(R.id.negative_text);
        this.negativeTextView.setText(this.negativeText);
        // The negative button only dismisses the dialog; it delivers no event.
        this.negativeLayout.setOnClickListener(new ListNegativeListener(this, listDialog));
        ((TextView) listDialog.findViewById(R.id.tvTitle)).setText(this.title);
        // Back clicks negativeLayout through ListKeyListener, so it closes the dialog the same
        // way.
        listDialog.setOnKeyListener(new ListKeyListener(this));
        return listDialog;
    }
}
