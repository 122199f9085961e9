/*
 * Two byte flags, 0 and 1, plus a CommandCodes reference set only by the private constructor.
 */
package com.raltetix.rs.protocol.codes;

/**
 * flag code definitions
 */
public final class FlagCodes {
	
	public static final byte FLAG_0 = 0;
	public static final byte FLAG_1 = 1;
	
	final CommandCodes commandCodes;
	
	private FlagCodes(CommandCodes commandCodes) {
		this.commandCodes = commandCodes;
	}
	
}
