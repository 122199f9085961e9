package com.raltetix.rs.channel2;

import com.raltetix.rs.channel.message.Packet;

/**
 * Message Sender : 채널로 비동기 메시지 전달
 * 
 */
final class MessageDispatcher implements Runnable
{
	/**
	 * Runs on the send queue's thread. A write failure is only logged inside sendRawMessage, and
	 * no error reaches this object.
	 */
	final AbstractRcChannel channel;
	private final Packet message;
	private final Action listener;

	MessageDispatcher(final AbstractRcChannel channel, final Packet message, final Action listener)
	{
		super();
		this.channel = channel;
		this.message = message;
		this.listener = listener;
	}

	public final void run()
	{
		// The send result is not checked, so the callback runs whether or not the write
		// succeeded.
		channel.sendRawMessage(message);
		if (listener != null)
		{
			listener.run();
		}
	}
}
