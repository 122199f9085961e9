/*
 * Turns a list of ChatItem objects into chat rows for an Android list. getView reads each item's
 * type and inflates a layout for it: a date banner, a left, right or tip message, a log line or a
 * welcome row. Private bind helpers then copy the item's text and time into that layout's views.
 * Every position is cast to ChatItem, so the list must hold only ChatItem objects.
 */
package com.raltetix.rs.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;

import java.util.List;

public final class ChatAdapter extends BaseAdapter {
	/**
	 * Kept so getView can build the SupportBanner rows.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list itself is kept, so the count and the rows follow later changes to it; it
	 * is a raw list, and each access casts its element to ChatItem.
	 */
	private List items;

	public ChatAdapter(Context context, List items) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so a row's id changes when items are inserted or removed
		// above it.
		return position;
	}

	/**
	 * tipType is passed straight to setTipType; callers pass the item's type (1, 2
	 * or 3).
	 */
	private void bindTalkTipItem(TalkTipLayout talkTipLayout,
			int tipType, int position) {
		// buildTips is called last, once the type, both texts and the listener are in place.
		talkTipLayout.setTipType(tipType);
		talkTipLayout.setMainText(((ChatItem) items.get(position)).text);
		talkTipLayout.setTimeText(((ChatItem) items.get(position)).time);
		talkTipLayout.setListener(((ChatItem) items.get(position)));
		talkTipLayout.buildTips();
	}

	/**
	 * Used for message layouts whose root is a plain LinearLayout; fills that row's message view
	 * and time view.
	 */
	private void bindTextItem(LinearLayout linearLayout, int position) {
		((TextView) linearLayout.findViewById(R.id.tvchatitem))
				.setText(((ChatItem) items.get(position)).text);
		((TextView) linearLayout.findViewById(R.id.tvdate))
				.setText(((ChatItem) items.get(position)).time);
	}

	/**
	 * Used by log and welcome rows: shows the item's text in the tvlog view and disables that
	 * view.
	 */
	private void bindLogItem(View view, int position) {
		TextView textView = ((TextView) view.findViewById(R.id.tvlog));
		textView.setText(((ChatItem) items.get(position)).text);
		textView.setEnabled(false);
		textView.setBackgroundColor(0xFF0000);
	}

	/**
	 * Shows the item's time, captured when the ChatItem was built, in the layout's tvdate view.
	 */
	private void bindDateItem(View view, int position) {
		TextView textView = ((TextView) view.findViewById(R.id.tvdate));
		textView.setText(((ChatItem) items.get(position)).time);
		textView.setEnabled(false);
		textView.setBackgroundColor(0xFF0000);
	}

	/**
	 * A new row is built on every call and the passed-in view is replaced, so a recycled row and a
	 * null one give the same result.
	 */
	public final View getView(int position, View view, ViewGroup viewGroup) {
		switch (((ChatItem) items.get(position)).type) {
		case 0:
			// Type 0 rows get a SupportBanner with the current date from formatDate, not with the
			// item's stored time.
			view = new SupportBanner(context, ChatItem.formatDate());
			break;
		case 3:
			view = inflater.inflate(R.layout.talkmessage, viewGroup, false);
			bindTalkTipItem((TalkTipLayout) view.findViewById(R.id.tvchatitem),
					3, position);
			bindDateItem(view, position);
			break;
		case 1:
			view = inflater.inflate(R.layout.talkleft, viewGroup, false);
			// The left and right layouts may have either root: a LinearLayout root gets plain
			// text, and any other root must hold a TalkTipLayout under tvchatitem. For example, a
			// type 2 item inflates talkright and, if that root is not a LinearLayout, is bound as
			// tip type 2.
			if (view instanceof LinearLayout)
				bindTextItem((LinearLayout) view, position);
			else
				bindTalkTipItem((TalkTipLayout) view
						.findViewById(R.id.tvchatitem), 1, position);
			// The time view is filled here for both roots; after bindTextItem this writes the same
			// value again.
			bindDateItem(view, position);
			break;
		case 2:
			view = inflater.inflate(R.layout.talkright, viewGroup, false);
			if (view instanceof LinearLayout)
				bindTextItem((LinearLayout) view, position);
			else
				bindTalkTipItem((TalkTipLayout) view
						.findViewById(R.id.tvchatitem), 2, position);
			bindDateItem(view, position);
			break;
		case 4:
			view = inflater.inflate(R.layout.talklog, viewGroup, false);
			bindLogItem(view, position);
			bindDateItem(view, position);
			break;
		case 5:
			view = inflater.inflate(R.layout.talk_welcome_kt, viewGroup, false);
			bindLogItem(view, position);
			bindDateItem(view, position);
			break;
		case 6:
			view = inflater.inflate(R.layout.talk_welcome_kt_date, viewGroup,
					false);
			// Type 6 binds its text as bindLogItem does but keeps the view's own background.
			TextView textView = ((TextView) view.findViewById(R.id.tvlog));
			textView.setText(((ChatItem) items.get(position)).text);
			textView.setEnabled(false);
			bindDateItem(view, position);
			break;
		default:
			// unknown item types produce no view
			view = null;
			break;
		}
		return view;
	}
}
