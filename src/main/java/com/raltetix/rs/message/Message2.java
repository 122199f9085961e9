/*
 * Mutable message record that callers can only build through newInstance, since the constructor is
 * private. Each call fills connection, code, sequence and payload on a fresh object and resets
 * status to 0.
 */
package com.raltetix.rs.message;

import com.raltetix.rs.helper.MessageCallback;

public final class Message2
{
    public MessageCallback  connection = null;
	public int              code       = 0;
	public int              sequence   = 0;
	public int              status     = 0;
	public Object           payload    = null;

	private static synchronized Message2 ofPayload(MessageCallback connection, Object payload)
	{
		return newInstance(connection, 0, 0, payload);
	}

	private static synchronized Message2 ofCode(MessageCallback connection, int code)
	{
		return newInstance(connection, code, 0, null);
	}

	private static synchronized Message2 ofCodePayload(MessageCallback connection, int code, Object payload)
	{
		return newInstance(connection, code, 0, payload);
	}

	private static synchronized Message2 ofFull(MessageCallback connection, int code, int sequence, Object payload)
	{
		return newInstance(connection, code, sequence, payload);
	}

	/**
	 * Synchronized on the class, as are the private shortcuts that call it with sequence 0 and a
	 * zero code or null payload when those arguments are left out.
	 */
	public static synchronized Message2 newInstance(MessageCallback connection, int code, int seq, Object payload)
	{
		Message2 instance = create();
		instance.connection = connection;
		instance.code       = code;
		instance.sequence   = seq;
		instance.status     = 0;
		instance.payload    = payload;
		return instance;
	}

	/**
	 * Always allocates a new object with nothing pooled, so no two messages share state.
	 */
	private static Message2 create()
	{
		return new Message2();
	}

	private static void reserve()
	{
		// 실제 호출은 없음
	}

	private Message2()
	{

	}
}
