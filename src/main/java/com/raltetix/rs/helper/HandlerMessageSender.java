package com.raltetix.rs.helper;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.message.Message2;

/**
 * android handler based MessageSender implementation
 */
public final class HandlerMessageSender implements Handler.Callback, MessageSender {
	private Handler handler = null;
	public HandlerMessageSender() {
		this.handler = new Handler(this);
	}

	/**
	 * overrides handleMessage at {@link android.os.Handler.Callback}.
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof Message2) {
			Message2 msg2 = (Message2) msg.obj;
			Message newMessage = Message.obtain();
			newMessage.what = msg2.code;
			newMessage.arg1 = msg2.sequence;
			newMessage.arg2 = msg2.status;
			newMessage.obj = msg2.payload;
			if (msg2.connection != null) {
				msg2.connection.onMessage(newMessage);
			}
		}
		return false;
	}

	/**
	 * Every send overload fills in 0 for a missing what or arg1 and null for a missing object,
	 * then calls post.
	 */
	@Override
	public final synchronized void send(MessageCallback callback, Object msg) {
		post(callback, 0, 0, msg);
	}

	@Override
	public final synchronized void send(MessageCallback callback, int what) {
		post(callback, what, 0, null);
	}

	@Override
	public final synchronized void send(MessageCallback callback, int what, int arg1) {
		post(callback, what, arg1, null);
	}

	@Override
	public final synchronized void send(MessageCallback callback, int what, Object msg) {
		post(callback, what, 0, msg);
	}

	@Override
	public final synchronized void send(MessageCallback callback, int what, int arg1, Object msg) {
		post(callback, what, arg1, msg);
	}

	/**
	 * Delivers an empty message to the callback on the handler's thread after the delay.
	 */
	public final synchronized void postDelayed(MessageCallback callback, long delayMillis) {
		if (handler != null) {
			handler.sendMessageDelayed(handler.obtainMessage(0, Message2.newInstance(callback, 0, 0, null)),
					delayMillis);
		}
	}

	@Override
	public final synchronized void post(MessageCallback callback, int what, int arg1, Object msg) {
		if (handler != null) {
			handler.obtainMessage(0, Message2.newInstance(callback, what, arg1, msg)).sendToTarget();
		}
	}
}
