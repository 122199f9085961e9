/*
 * Gathers protocol code and result values as compile-time constants. Some are byte and the rest
 * int, so byte codes widen to int when compared with the others; the int codes mix decimal and
 * hexadecimal literals.
 */
package com.raltetix.rs.protocol.codes2;

public final class ProtocolCodes {
	public static final byte CODE_21 = (byte)21;
	public static final byte CODE_22 = (byte)22;
	public static final byte CODE_23 = (byte)23;
	public static final byte CODE_24 = (byte)24;
	public static final byte CODE_25 = (byte)25;
	public static final byte CODE_26 = (byte)26;
	/**
	 * Each name gives the decimal value of its literal, so 0x29 is 41 and 0x2b is 43.
	 */
	public static final int CODE_41  = 0x29;
	public static final int CODE_42  = 0x2a;
	public static final int CODE_43  = 0x2b;
	/**
	 * 0x5000 is 20480, and the following codes count up by one. CODE_20488 is declared before
	 * CODE_20487, which has no effect on the values.
	 */
	public static final int CODE_20480 = 0x5000;
	public static final int CODE_20481	= 0x5001;
	public static final int CODE_20482	= 0x5002;
	public static final int CODE_20483	= 0x5003;
	public static final int CODE_20484	= 0x5004;
	public static final int CODE_20485	= 0x5005;
	public static final int CODE_20486	= 0x5006;
	public static final int CODE_20488	= 0x5008;
	public static final int CODE_20487	= 0x5007;
	public static final int CODE_20580	= 20580;
	/**
	 * An _ALT constant has the same value as its base name, so both cannot be case labels in one
	 * switch.
	 */
	public static final int CODE_20580_ALT	= 20580;
	public static final int CODE_20581	= 20581;
	public static final int CODE_20680	= 20680;
	public static final int CODE_20680_ALT	= 20680;
	public static final int CODE_20681	= 20681;
	public static final int CODE_20682	= 20682;
	public static final int CODE_20780	= 0x512c;
	/**
	 * Declared among the 207xx codes but holds 43001, in sequence with CODE_43002 and CODE_43003
	 * below.
	 */
	public static final int CODE_43001	= 0xA7f9;
	public static final int CODE_20780_ALT	= 0x512c;
	public static final int CODE_20781	= 0x512D;
	public static final int CODE_20782	= 0x512E;
	public static final int CODE_20880	= 0x5190;
	public static final int CODE_20980	= 0x51f4;
	public static final int CODE_20981	= 0x51f5;
	public static final int CODE_20982	= 0x51f6;
	public static final int CODE_21080	= 21080;
	public static final int CODE_43002	= 0xA7FA;
	public static final int CODE_43003	= 0xA7FB;
	public static final int RESULT_0	= 0;
	public static final int RESULT_1	= 1;
	public static final int RESULT_2	= 2;
	public static final int RESULT_3	= 3;
	public static final int RESULT_4	= 4;
	public static final int RESULT_5	= 5;
	
	public static final int CODE_40401	= 40401;
	public static final int CODE_40402	= 40402;
	public static final int CODE_40403	= 40403;
	public static final int CODE_40404	= 40404;
	
	/**
	 * Byte codes 1, 2 and 10 through 20; together with CODE_21 to CODE_26 above, all fit in a
	 * signed byte.
	 */
	public static final byte CODE_1		= (byte)1;
	public static final byte CODE_2		= (byte)2;
	public static final byte CODE_10		= (byte)10;
	public static final byte CODE_11		= (byte)11;
	public static final byte CODE_12		= (byte)12;
	public static final byte CODE_13		= (byte)13;
	public static final byte CODE_14		= (byte)14;
	public static final byte CODE_15		= (byte)15;
	public static final byte CODE_16		= (byte)16;
	public static final byte CODE_17		= (byte)17;
	public static final byte CODE_18		= (byte)18;
	public static final byte CODE_19		= (byte)19;
	public static final byte CODE_20		= (byte)20;
	
}
