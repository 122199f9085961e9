/*
 * Immutable pairing of a name and a code. clone delegates to copy, which NamedPacket overrides, so
 * a clone keeps the runtime type.
 */
package com.raltetix.rs.core;

public class Packet implements Cloneable
{
	public final String name;
	public final int code;

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * 기본 생성자.
	 */
	public Packet(String name, int code)
	{
		super();

		this.name = name;
		this.code = code;
	}

	/**
	 * 복사 생성자.
	 */
	public Packet(Packet packet)
	{
		super();

		name = packet.name;
		code = packet.code;
	}

	/**
	 * 복제.
	 */
	public Packet copy()
	{
		return new Packet(this);
	}
}
