package com.raltetix.app;

public final class ProtocolCodes
{
	/**
	 * Short values, so they must stay within -32768..32767 when written to the protocol.
	 */
	public static final short CODE_FOUR = 4;
	public static final short CODE_SIX = 6;
}
