/*
 * Four state numbers, 0 to 3, as short constants read statically.
 */
package com.raltetix.rs.protocol.codes;

/**
 * state code definitions
 */
public final class StateCodes {
	
	public static final short STATE_0 = 0;
	public static final short STATE_1 = 1;
	public static final short STATE_2 = 2;
	public static final short STATE_3 = 3;

}
