/*
 * Holds one chat entry: its row type, its text and a time stamp taken when it is built. The static
 * helpers format the current clock for rows and for date banners, and switch format when the app's
 * package name equals ASP.
 */
package com.raltetix.rs.chat;

import com.raltetix.rs.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ChatItem {
	private static final String ASP = "com.raltetix.rs.activity.raltetix.aas";
	public String label;
	public int type;
	public String time;
	public String text;
	public String detail;

	public int flag;

	public ChatItem(int type, String text) {
		this.type = type;
		this.text = text;
		// The time is captured once, here, and not when the row is shown.
		this.time = formatTime();
	}

	private ChatItem(int type) {
		this.type = type;
		this.time = formatTime();

		formatDate();
	}

	private String getLabel() {
		return this.label;
	}

	private int getType() {
		return this.type;
	}

	private String getTime() {
		return this.time;
	}

	private String getText() {
		return this.text;
	}

	private void setFlag(int flag) {
		this.flag = flag;
	}

	private int getFlag() {
		return this.flag;
	}

	private static String formatTime() {
		// The ASP package gets 24-hour time such as 14:05; other packages get an AM/PM marker and
		// then 12-hour time, such as PM 02:05, with the marker text taken from the default locale.
		if (AppUtil.getAppPackageName().equals(ASP))
			return new SimpleDateFormat("HH:mm").format(new Date(System
					.currentTimeMillis()));
		return new SimpleDateFormat("a hh:mm").format(new Date(System
				.currentTimeMillis()));
	}

	public static String formatDate() {
		if (AppUtil.getAppPackageName().equals(ASP))
			return new SimpleDateFormat().format(new Date(System
					.currentTimeMillis()));
		// Other packages get year, month and day, each followed by a dot, with spaces between; the
		// ASP package gets the default SimpleDateFormat pattern of the default locale.
		return new SimpleDateFormat("yyyy. MM. dd.").format(new Date(System
				.currentTimeMillis()));
	}
}
