/*
 * List adapter that turns a list of ChatItem objects into chat rows, choosing a layout from each
 * item's type. On every call, getView inflates a new row for the position and fills its text views
 * from the item's text and time. The header type instead shows the formatted date and the
 * consultant name from ConnectionInfo.
 */
package com.raltetix.rs.activity.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.chat.ChatItem;
import com.raltetix.rs.chat.TalkTipLayout;
import com.raltetix.rs.bootstrap.ConnectionInfo;

import java.util.List;

public final class TalkAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The list is stored by reference, so the caller's later changes appear on the next getCount
	 * or getView. Every element must be a ChatItem, or the casts below throw ClassCastException.
	 */
	private List items;

	public TalkAdapter(Context context, List list) {
		super();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		items = list;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Positions double as ids, so an id names the same item only while the list is unchanged.
		return i;
	}

	private void bindTalkTip(TalkTipLayout talktiplayout, int tipType, int position) {
		talktiplayout.setTipType(tipType);
		talktiplayout.setMainText(((ChatItem) items.get(position)).text);
		talktiplayout.setTimeText(((ChatItem) items.get(position)).time);
		talktiplayout.setListener((ChatItem) items.get(position));
		talktiplayout.buildTips();
	}

	private void bindTalkView(View view, int i) {
		((TextView) view.findViewById(R.id.tvchatitem)).setText(((ChatItem) items.get(i)).text);
		((TextView) view.findViewById(R.id.tvdate)).setText(((ChatItem) items.get(i)).time);
	}

	private void bindTextRow(LinearLayout linearlayout, int i) {
		((TextView) linearlayout.findViewById(R.id.tvchatitem)).setText(((ChatItem) items.get(i)).text);
		((TextView) linearlayout.findViewById(R.id.tvdate)).setText(((ChatItem) items.get(i)).time);
	}

	private void bindLogItem(View view, int i) {
		TextView textview = (TextView) view.findViewById(R.id.tvlog);
		textview.setText(((ChatItem) items.get(i)).text);
		textview.setEnabled(false);	
		// 0xff0000 has zero in its alpha byte, so the background is fully transparent.
		textview.setBackgroundColor(0xff0000);
	}

	private void bindDateRow(View view, int i) {
		TextView textview = (TextView) view.findViewById(R.id.tvdate);
		textview.setText(((ChatItem) items.get(i)).time);
		textview.setEnabled(false);	
		textview.setBackgroundColor(0xff0000);
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		View row = null;
		ChatItem chatItem = (ChatItem)items.get(i);
		switch (chatItem.type) {
		case 0:
			row = inflater.inflate(R.layout.talkhead, viewgroup, false);
			((TextView) row.findViewById(R.id.tvRemoteDate)).setText(((ChatItem)items.get(i)).formatDate());
			((TextView) row.findViewById(R.id.tvConsultant)).setText((new StringBuilder(String.valueOf(context.getText(R.string.chat_Consultant)))).append(" : ").append(ConnectionInfo.viewerName).toString());
			break;
		case 1:
			row = inflater.inflate(R.layout.talkleft, viewgroup, false);
			bindTalkView(row, i);
			// Types 1 to 3 share the same binding and differ only in the layout they inflate.
			bindDateRow(row, i);
			break;
		case 2:
			row = inflater.inflate(R.layout.talkright, viewgroup, false);
			bindTalkView(row, i);
			bindDateRow(row, i);
			break;
		case 3:
			row = inflater.inflate(R.layout.talkmessage, viewgroup, false);
			bindTalkView(row, i);
			bindDateRow(row, i);
			break;
		case 4:
			row = inflater.inflate(R.layout.talklog, viewgroup, false);
			bindLogItem(row, i);
			// Types 4 and 5 use the log binding, which disables the tvlog view and gives it a
			// transparent background.
			bindDateRow(row, i);
			break;
		case 5:
			row = inflater.inflate(R.layout.talk_welcome_kt, viewgroup, false);
			bindLogItem(row, i);
			bindDateRow(row, i);
			break;
		case 6: 
			// Type 6 binds tvlog the way bindLogItem does but keeps the layout's own background.
			row = inflater.inflate(R.layout.talk_welcome_kt_date, viewgroup, false);
			TextView textview = (TextView) row.findViewById(R.id.tvlog);
			textview.setText(((ChatItem) items.get(i)).text);
			textview.setEnabled(false);
			bindDateRow(row, i);
			break;
		default:
			break;
		}
		return row;
	}
}
