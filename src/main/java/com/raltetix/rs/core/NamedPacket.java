/*
 * Packet subclass that adds two strings, name2 and tag. duplicate and copy both build a new
 * instance carrying all four fields, so clone on a NamedPacket returns a NamedPacket.
 */
package com.raltetix.rs.core;

public final class NamedPacket extends Packet implements Cloneable
{
	public final String name2;
	public final String tag;

	public NamedPacket(String name, int code, String name2, String tag)
	{
		super(name, code);

		this.name2 = name2;
		this.tag   = tag;
	}

	private NamedPacket(Packet pkt, String name2, String tag)
	{
		super(pkt);

		this.name2 = name2;
		this.tag   = tag;
	}

	private NamedPacket(NamedPacket pkt)
	{
		this(pkt.name, pkt.code, pkt.name2, pkt.tag);
	}

	/**
	 * 복제.
	 */
	public final NamedPacket duplicate()
	{
		return new NamedPacket(this);
	}

	@Override
	public final Packet copy()
	{
		return duplicate();
	}
}
