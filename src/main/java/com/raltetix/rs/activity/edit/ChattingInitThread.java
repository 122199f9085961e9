package com.raltetix.rs.activity.edit;

import android.content.Context;

import com.raltetix.rs.connection.ServiceBind;

/**
 * Closes the running session off the UI thread when the user ends it from the chat screen:
 * clears the ServiceBind context and then disconnects, like CloseRemoteThread.
 */
final class ChattingInitThread extends Thread {
	final ChattingActivity activity;

	ChattingInitThread(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ServiceBind.setContext((Context) null);
		ServiceBind.disconnect();
	}
}
