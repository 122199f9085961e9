/*
 * Holds the event code numbers as named short constants, each named after its own value, and all
 * of them fit in a short, whose largest value is 32767. As with the command codes, the values are
 * copied into using classes at compile time. The single final field is set only through the
 * private constructor.
 */
package com.raltetix.rs.protocol.codes;

import com.raltetix.rs.protocol.codes2.ProtocolCodes;

/**
 * event code definitions
 */
public final class EventCodes {
	
	/**
	 * Values are mostly multiples of 100 from 1000 to 18000, with sub-codes one or ten above a
	 * base, such as 5201 beside 5200 or 13311 beside 13310.
	 */
	public static final short CODE_5201 = 5201;
	public static final short CODE_5300 = 5300;
	public static final short CODE_5400 = 5400;
	public static final short CODE_5500 = 5500;
	public static final short CODE_5600 = 5600;
	public static final short CODE_6000 = 6000;
	public static final short CODE_6100 = 6100;
	public static final short CODE_6110 = 6110;
	public static final short CODE_6200 = 6200;
	public static final short CODE_6300 = 6300;
	public static final short CODE_6400 = 6400;
	public static final short CODE_7000 = 7000;
	public static final short CODE_8000 = 8000;
	public static final short CODE_9000 = 9000;
	public static final short CODE_10000 = 10000;
	public static final short CODE_10100 = 10100;
	public static final short CODE_11000 = 11000;
	public static final short CODE_11100 = 11100;
	public static final short CODE_11200 = 11200;
	public static final short CODE_11300 = 11300;
	public static final short CODE_12000 = 12000;
	public static final short CODE_12100 = 12100;
	public static final short CODE_12200 = 12200;
	public static final short CODE_13000 = 13000;
	public static final short CODE_13100 = 13100;
	public static final short CODE_13101 = 13101;
	/**
	 * Value 100 also appears in CommandCodes, so the number alone does not say which table it
	 * belongs to.
	 */
	public static final short CODE_100 = 100;
	/**
	 * 17010 and 17960 to 17990 are listed here ahead of 13200, out of numeric order, and field
	 * order does not affect any value.
	 */
	public static final short CODE_17010 = 17010;
	public static final short CODE_17960 = 17960;
	public static final short CODE_17970 = 17970;
	public static final short CODE_17980 = 17980;
	public static final short CODE_17990 = 17990;
	public static final short CODE_13200 = 13200;
	public static final short CODE_13300 = 13300;
	public static final short CODE_13310 = 13310;
	public static final short CODE_13311 = 13311;
	public static final short CODE_14000 = 14000;
	public static final short CODE_15000 = 15000;
	public static final short CODE_15100 = 15100;
	public static final short CODE_15200 = 15200;
	public static final short CODE_15300 = 15300;
	public static final short CODE_15301 = 15301;
	public static final short CODE_16000 = 16000;
	public static final short CODE_16100 = 16100;
	public static final short CODE_17000 = 17000;
	public static final short CODE_17100 = 17100;
	public static final short CODE_17200 = 17200;
	public static final short CODE_17300 = 17300;
	/**
	 * 17400 is absent: the 17000 run steps by 100 apart from that gap, then 17920 to 17990 step by
	 * ten.
	 */
	public static final short CODE_17500 = 17500;
	public static final short CODE_17600 = 17600;
	public static final short CODE_17700 = 17700;
	public static final short CODE_17800 = 17800;
	public static final short CODE_17900 = 17900;
	public static final short CODE_17920 = 17920;
	public static final short CODE_17930 = 17930;
	public static final short CODE_17940 = 17940;
	public static final short CODE_17950 = 17950;
	public static final short CODE_18000 = 18000;
	/**
	 * The lowest range, 1000 to 5200, comes last in the list.
	 */
	public static final short CODE_1000 = 1000;
	public static final short CODE_1100 = 1100;
	public static final short CODE_1200 = 1200;
	public static final short CODE_1210 = 1210;
	public static final short CODE_2000 = 2000;
	public static final short CODE_2100 = 2100;
	public static final short CODE_2200 = 2200;
	public static final short CODE_2210 = 2210;
	public static final short CODE_3000 = 3000;
	public static final short CODE_3100 = 3100;
	public static final short CODE_4000 = 4000;
	public static final short CODE_4100 = 4100;
	public static final short CODE_4200 = 4200;
	public static final short CODE_4210 = 4210;
	public static final short CODE_4220 = 4220;
	public static final short CODE_4230 = 4230;
	public static final short CODE_4300 = 4300;
	public static final short CODE_4400 = 4400;
	public static final short CODE_4500 = 4500;
	public static final short CODE_4510 = 4510;
	public static final short CODE_4520 = 4520;
	public static final short CODE_5000 = 5000;
	public static final short CODE_5100 = 5100;
	public static final short CODE_5101 = 5101;
	public static final short CODE_5200 = 5200;
	
	/**
	 * Package-private and final, assigned once in the constructor below.
	 */
	final ProtocolCodes sender;
	
	/**
	 * Private, so only code inside this class can create an instance.
	 */
	private EventCodes(ProtocolCodes sender) {
		this.sender = sender;
	}
	
}
