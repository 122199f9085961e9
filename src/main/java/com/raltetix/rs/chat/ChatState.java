/*
 * Static holder for chat screen state shared across classes: the activity, a position, the item
 * list and the draft text.
 */
package com.raltetix.rs.chat;

import com.raltetix.rs.activity.edit.ChattingActivity;

import java.util.ArrayList;

public final class ChatState {
	public static ChattingActivity activity;
	public static int position = 0;
	public static ArrayList items = null;
	public static String draft = "";
}
