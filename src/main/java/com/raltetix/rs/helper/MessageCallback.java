package com.raltetix.rs.helper;

import android.os.Message;

/**
 * message callback.
 */
public interface MessageCallback {

	/**
	 * Called when a message sent through a {@link MessageSender} is delivered.
	 */
	public void onMessage(Message msg);
}
